/*
 * Connects the share-list view to its model. hairsListP builds a model, attaches the shared
 * handler and starts the request. The handler then forwards the parsed list to the view.
 */
package com.xd.liemoneylife.mvp.sharelistfragment

import android.content.Context

import client.torsavan_overseas.base.mvp.presenter.BasePresenter

import com.xd.liemoneylife.been.json.ShareBeen
import com.torsavan.provider.been.http.HairsListHttp
import com.torsavan.provider.been.json.ChannelBean

class ShareListFragPresenter : BasePresenter<ShareListFragView>() {

    private val shareListFraHandler = object : ShareListFragHandler {

        override fun channelListH(mutableList: MutableList<ChannelBean>) {
        }

        override fun hairsListH(mutableList: MutableList<ShareBeen>) {

            // The view is nullable, so a result that arrives while no view is attached is dropped.
            view?.hairsListV(mutableList)

        }

    }

    //获取分享列表
    fun hairsListP(context: Context, hairsListHttp: HairsListHttp) {

        // Each call creates a fresh model, and every model is wired to this same handler.
        val shareListFragModel = createModel(ShareListFragModel())

        shareListFragModel.modelHandler = shareListFraHandler

        shareListFragModel.hairsListM(context, hairsListHttp)

    }

}
