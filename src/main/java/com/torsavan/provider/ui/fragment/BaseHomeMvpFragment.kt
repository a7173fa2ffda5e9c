/*
 * Adds hide and show handling to the MVP base fragment, keeping isVisible in step and calling
 * onVisible or onUnVisible.
 */
package com.torsavan.provider.ui.fragment

import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment

/**
 * P must be a presenter bound to the same view type V.
 */
abstract class BaseHomeMvpFragment<V : IBaseView, P : BasePresenter<V>> :
    BaseMvpFragment<V, P>() {

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            isVisible = true
            onVisible()
        } else {
            isVisible = false
            onUnVisible()
        }
    }
}
