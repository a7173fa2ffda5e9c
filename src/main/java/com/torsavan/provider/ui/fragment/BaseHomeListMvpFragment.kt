/*
 * Gives the list MVP base fragment the same handling: hidden false sets isVisible and calls
 * onVisible, and hidden true clears it and calls onUnVisible.
 */
package com.torsavan.provider.ui.fragment

import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView
import client.torsavan_overseas.base.ui.fragment.BaseListMvpFragment

import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseHomeListMvpFragment<V : IBaseView, P : BasePresenter<V>, D : Any, H : BaseViewHolder> :
    BaseListMvpFragment<V, P, D, H>() {

    override fun onHiddenChanged(hidden: Boolean) {
        // The super call runs first, so the base class handles the change before the hooks fire.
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
