/*
 * Starts channel goods list requests and relays their results to the attached view. Each
 * goodsListP call builds a new ChannelGoodsListModel and wires the shared handler into it before
 * issuing the request.
 */
package com.xd.mallmodel.mvp.channelGoodsList

import android.content.Context
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.GoodsBeen

class ChannelGoodsListPresenter : BasePresenter<ChannelGoodsListView>() {


    private val handler = object : ChannelGoodsListHandler {
        override fun goodsListH(goodsList: MutableList<GoodsBeen>) {
            // The null-safe call means a result arriving while no view is attached is dropped.
            view?.goodsListV(goodsList)
        }

        override fun channelListH(mutableList: MutableList<ChannelBean>) {
        }
    }

    fun goodsListP(context: Context, goodsListHttp: GoodsListHttp) {
        createModel(ChannelGoodsListModel()).apply {
            modelHandler = handler
            goodsListM(context, goodsListHttp)
        }
    }
}
