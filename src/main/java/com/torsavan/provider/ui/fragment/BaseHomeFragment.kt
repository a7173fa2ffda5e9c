/*
 * Turns hide and show changes into the isVisible flag and the onVisible or onUnVisible hooks of
 * the base fragment.
 */
package com.torsavan.provider.ui.fragment

import client.torsavan_overseas.base.ui.BaseFragment

/**
 * Fragment基类
 */
abstract class BaseHomeFragment : BaseFragment() {

    /**
     * fragment 的隐藏与处理事件
     *
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The flag is set before the hook, so onVisible can read it.
            isVisible = true
            onVisible()
        } else {
            isVisible = false
            onUnVisible()
        }
    }
}
