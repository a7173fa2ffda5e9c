/*
 * Inflates activity_my_right on creation and overrides the base class's statusDarkMode hook so
 * that it returns true for this screen.
 */
package com.selvelix.usermodule.activities

import android.os.Bundle
import com.selvelix.usermodule.R
import com.selvelix.usermodule.ui.BaseUserActivity

class MyRightActivity : BaseUserActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_right)
    }

    override fun statusDarkMode(): Boolean {
        return true
    }
}
