/*
 * Starts the waterfall goods requests and relays their results and error messages to the attached
 * view. Each public call builds a new WaterFallProductModel, attaches the one shared handler, then
 * starts the request.
 */
package com.xd.liemoneylife.mvp.waterfallproduct

import android.content.Context
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.http.GoodsOwnerListHttp
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.GoodsBeen

class WaterFallProductPresenter: BasePresenter<WaterFallProductView>() {
    /**
     * Every forward uses view?., so results that arrive with no view attached are dropped.
     */
    private var handler: WaterFallProductHandler = object : WaterFallProductHandler{
        override fun goodsListH(goodsList: MutableList<GoodsBeen>) {
            view?.goodsListV(goodsList)
        }

        override fun goodsOwnerListH(goodsOwnerList: MutableList<GoodsOwnerBeen>) {
            view?.goodOwnerListV(goodsOwnerList)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

        // channelListH is required by the handler type and does nothing here.
        override fun channelListH(mutableList: MutableList<ChannelBean>) {

        }

    }

    /**
     * Loads a goods page through goodsListM; the first page gets the guide entry.
     */
    fun goodThirdList(context: Context, goodsListHttp: GoodsListHttp) {
        createModel(WaterFallProductModel()).let {
            it.modelHandler = handler
            it. goodsListM(context, goodsListHttp)
        }
    }

    fun goodsOwnerList(context: Context, goodsOwnerListHttp: GoodsOwnerListHttp) {
        createModel(WaterFallProductModel()).let {
            it.modelHandler = handler
            it. goodsOwnerListM(context, goodsOwnerListHttp)
        }
    }
}
