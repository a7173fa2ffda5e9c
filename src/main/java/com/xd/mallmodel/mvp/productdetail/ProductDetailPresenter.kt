/*
 * Connects ProductDetailView to the network layer. Each public method builds a fresh
 * ProductDetailModel through createModel, points it at the shared handler and starts one request.
 * The handler receives the model's parsed results and forwards each one to the matching view
 * method, so data flows from view to presenter, then to model, handler and back to view. Because
 * view is read with a safe call, any result that arrives after view has become null is dropped.
 */
package com.xd.mallmodel.mvp.productdetail

import android.content.Context

import client.torsavan_overseas.base.mvp.presenter.BasePresenter

import com.xd.mallmodel.been.json.GoodsAuthBeen
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.torsavan.provider.been.http.GoodsAuthHttpBeen
import com.torsavan.provider.been.http.GoodsHttpBeen
import com.torsavan.provider.been.http.GoodsUrlGenerateHttpBean
import com.torsavan.provider.been.http.SaveFavoriteGoodsHttpBean
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.been.json.UrlGenerateBeen

class ProductDetailPresenter : BasePresenter<ProductDetailView>() {

    /**
     * One handler instance serves every model this presenter creates, so all requests, including
     * overlapping ones, report through it.
     */
    private val handler = object : ProductDetailHandler {
        override fun channelListH(mutableList: MutableList<ChannelBean>) {
        }

        // Keeps the base handler's behaviour unchanged.
        override fun singleHandler(msg: String, isSuccess: Boolean) {
            super.singleHandler(msg, isSuccess)
        }

        override fun goodsOwnerH(goodsOwnerBeen: GoodsOwnerBeen) {
            view?.goodsOwnerV(goodsOwnerBeen)
        }

        override fun goodsH(goodsBeen: GoodsBeen) {
            view?.goodsV(goodsBeen)
        }

        override fun goodsUrlGenerateH(urlGenerateBeen: UrlGenerateBeen) {
            view?.goodsUrlGenerateV(urlGenerateBeen)
        }

        override fun saveFavoriteGoodsH() {
            view?.saveFavoriteGoodsV()
        }
        override fun deleteFavoriteGoodsH() {
            view?.deleteFavoriteGoodsV()
        }
        override fun goodsAuthH(goodsAuthBeen: GoodsAuthBeen) {
            view?.goodsAuthV(goodsAuthBeen)
        }

        // Failure messages from the model arrive here and are shown by the view.
        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    fun goodsOwnerP(context: Context,goodsId: String) {
        // modelHandler is assigned inside apply before the request method runs, so the callback
        // has a target when the response comes back.
        createModel(ProductDetailModel()).apply {
            modelHandler = handler
        }.goodsOwnerM(context,goodsId)
    }

    fun goodsP(context: Context,goodsHttpBeen: GoodsHttpBeen) {
        createModel(ProductDetailModel()).apply {
            modelHandler = handler
        }.goodsM(context,goodsHttpBeen)
    }

    fun goodsUrlGenerateP(context: Context,urlGenerateHttpBean: GoodsUrlGenerateHttpBean) {
        createModel(ProductDetailModel()).apply {
            modelHandler = handler
        }.goodsUrlGenerateM(context,urlGenerateHttpBean)
    }
    fun goodsAuth(context: Context,goodsAuthHttpBeen: GoodsAuthHttpBeen) {
        createModel(ProductDetailModel()).apply {
            modelHandler = handler
        }.goodsAuthM(context,goodsAuthHttpBeen)
    }
    fun saveFavoriteGoodsP(context: Context,saveFavoriteGoodsHttpBean: SaveFavoriteGoodsHttpBean) {
        createModel(ProductDetailModel()).apply {
            modelHandler = handler
        }.saveFavoriteGoodsM(context,saveFavoriteGoodsHttpBean)
    }
    /**
     * goodsId and channel pass through unchanged and become the path values of the
     * request.
     */
    fun deleteFavoriteGoodsP(context: Context,goodsId:String,channel:String) {
        // This follows the same create, assign, then call order as the other methods.
        createModel(ProductDetailModel()).apply {
            modelHandler = handler
        }.deleteFavoriteGoodsM(context,goodsId,channel)
    }
}
