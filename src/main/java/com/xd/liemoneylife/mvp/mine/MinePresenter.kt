/*
 * Requests user info for its view through a new MineModel on each call. It forwards completion and
 * error toasts to the view while one is attached.
 */
package com.xd.liemoneylife.mvp.mine

import android.content.Context

import client.torsavan_overseas.base.mvp.presenter.BasePresenter

import com.torsavan.provider.been.json.ChannelBean

class MinePresenter : BasePresenter<MineView>() {

    private var handler: MineHandler = object : MineHandler {
        // Inherited callback; any channel list passed here is discarded.
        override fun channelListH(mutableList: MutableList<ChannelBean>) {

        }

        override fun findUserInfoH() {
            view?.findUserInfoV()
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    fun getUserInfo(context: Context) {
        createModel(MineModel()).let {
            it.modelHandler = handler
            it.findUserInfoM(context)
        }
    }


}
