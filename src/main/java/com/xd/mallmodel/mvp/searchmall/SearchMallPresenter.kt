/*
 * Connects SearchMallView to SearchMallModel. Each public method builds a new model through
 * createModel, points its modelHandler at the one shared handler object, then starts the request.
 * The handler receives the model's results and forwards each list to the matching view method
 * through view?, so results that arrive when no view is attached are dropped.
 */
package com.xd.mallmodel.mvp.searchmall

import android.content.Context

import client.torsavan_overseas.base.mvp.presenter.BasePresenter

import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.xd.mallmodel.been.json.HotTagBean
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.http.GoodsOwnerListHttp
import com.torsavan.provider.been.json.CategoryBeen
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.GoodsBeen

class SearchMallPresenter : BasePresenter<SearchMallView>() {
    /**
     * One instance serves every model this presenter creates, so results from all requests,
     * including overlapping ones, pass through it.
     */
    private val handler = object : SearchMallHandler{
        override fun channelListH(mutableList: MutableList<ChannelBean>) {
            // Put a "whole network" entry in front of the received channels
            val bean = ChannelBean()
            bean.channelId = -1
            bean.channelName = "全网"
            // The received list is changed in place: channels A, B reach the view as the id -1
            // entry, then A, then B.
            mutableList.add(0, bean)
            view?.channelListV(mutableList)
        }

        override fun goodsListH(goodsList: MutableList<GoodsBeen>) {
            view?.goodsListV(goodsList)
        }

        override fun categoryListH(categoryList: MutableList<CategoryBeen>) {
            view?.categoryListV(categoryList)
        }

        override fun goodsOwnerListH(goodsOwnerList: MutableList<GoodsOwnerBeen>) {
            view?.goodOwnerListV(goodsOwnerList)
        }

        override fun goodsHotListH(hotList: MutableList<HotTagBean>) {
            view?.goodsHotListV(hotList)
        }
    }

    fun channelListP(context: Context){
        val model = createModel(SearchMallModel())
        // This must happen before the request call below, because the model's callbacks report
        // through modelHandler.
        model.modelHandler = handler
        model.channelListM(context)
    }

    fun goodsListP(context: Context, goodsListHttp: GoodsListHttp){
        val model = createModel(SearchMallModel())
        model.modelHandler = handler
        model.goodsListM(context, goodsListHttp)
    }

    fun categoryListP(context: Context){
        val model = createModel(SearchMallModel())
        model.modelHandler = handler
        model.categoryListM(context)
    }

    fun goodsOwnerListP(context: Context, goodsOwnerListHttp: GoodsOwnerListHttp){
        val model = createModel(SearchMallModel())
        model.modelHandler = handler
        model.goodsOwnerListM(context, goodsOwnerListHttp)
    }

    fun goodsHotListP(context: Context){
        val model = createModel(SearchMallModel())
        model.modelHandler = handler
        model.goodsHotListM(context)
    }
}
