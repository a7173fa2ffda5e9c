/*
 * Gives each subclass a transparent status bar when it is created, then picks dark or light
 * status-bar text through the overridable statusDarkMode hook.
 */
package com.selvelix.usermodule.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.jaeger.library.StatusBarUtil

abstract class BaseUserActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        // This runs after the transparency call; a subclass that does not override statusDarkMode
        // gets false here and so goes to setLightMode.
        if (statusDarkMode()) {
            StatusBarUtil.setDarkMode(this)
        } else {
            StatusBarUtil.setLightMode(this)
        }
    }

    /**
     * true 为暗黑模式 字体变成白色
     *
     * 有的页面可能需要暗黑模式 所以让其能根据需求修改
     */
    protected open fun statusDarkMode(): Boolean {
        return false
    }
}
