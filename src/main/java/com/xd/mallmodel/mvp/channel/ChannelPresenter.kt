/*
 * Connects ChannelView to ChannelModel for the channel screen. Each public method creates a new
 * ChannelModel through createModel, attaches the shared inner handler and starts one request.
 * Results come back through that handler, which relays them to the view. Because each call builds
 * its own model, separate requests report independently through the same handler.
 */
package com.xd.mallmodel.mvp.channel

import android.content.Context

import client.torsavan_overseas.base.mvp.presenter.BasePresenter

import com.torsavan.provider.been.http.CategoryThirdHttp
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.been.json.CategoryThirdBeen
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.GoodsBeen

class ChannelPresenter : BasePresenter<ChannelView>() {
    private val handler = object : ChannelHandler {
        override fun channelListH(mutableList: MutableList<ChannelBean>) {

        }

        // Safe calls on view mean that results arriving while no view is attached are dropped.
        override fun goodsAdListByTypeH(banners: MutableList<BannerBeen>) {
            view?.goodsAdListByTypeV(banners)
        }

        override fun goodsCategoryThirdListH(categoryThirds: MutableList<CategoryThirdBeen>) {
            view?.goodsCategoryThirdListV(categoryThirds)
        }

        override fun goodsListH(goodsList: MutableList<GoodsBeen>) {
            view?.goodsListV(goodsList)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    fun goodsListP(context: Context, goodsListHttp: GoodsListHttp) {
        val model = createModel(ChannelModel())
        // The handler is assigned before the request starts because the model's success and
        // failure callbacks call it.
        model.modelHandler = handler
        model.goodsListM(context, goodsListHttp)
    }

    fun goodsAdListByTypeP(context: Context, type: String) {
        val model = createModel(ChannelModel())
        model.modelHandler = handler
        model.goodsAdListByTypeM(context, type)
    }

    fun goodsCategoryThirdListP(context: Context, categoryThirdHttp: CategoryThirdHttp) {
        val model = createModel(ChannelModel())
        model.modelHandler = handler
        model.goodsCategoryThirdList(context, categoryThirdHttp)
    }
}
