/*
 * Connects BrandView to BrandModel: goodsBrandListP builds a fresh model, points it at the inner
 * handler and starts the request. The handler then forwards the resulting list to the view, but
 * only while a view is attached.
 */
package com.xd.mallmodel.mvp.brand

import android.content.Context

import client.torsavan_overseas.base.mvp.presenter.BasePresenter

import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.json.GoodsBeen

class BrandPresenter : BasePresenter<BrandView>() {
    private val handler = object : BrandHandler {
        override fun goodsBrandListH(goodsList: List<GoodsBeen>) {
            view?.goodsBrandListV(goodsList)
        }
    }

    fun goodsBrandListP(context: Context, goodsListHttp: GoodsListHttp) {
        val model = createModel(BrandModel())
        model.modelHandler = handler
        model.goodsBrandListM(context, goodsListHttp)
    }
}
