/*
 * Sends the product-detail screen's network requests and turns each successful response into a
 * typed object for the handler. Every method reads UserStorage.token at call time as the request
 * head and passes a LoadingCallBack to callBackRequest. On success it parses the response's data
 * string with fastjson into the matching class, then calls the handler method with the same name
 * stem. modelHandler must be set before a request starts, because the callbacks call it, and
 * ProductDetailPresenter sets it before every call.
 */
package com.xd.mallmodel.mvp.productdetail

import android.content.Context

import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.xd.mallmodel.been.json.GoodsAuthBeen
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.torsavan.provider.been.http.GoodsAuthHttpBeen
import com.torsavan.provider.been.http.GoodsHttpBeen
import com.torsavan.provider.been.http.GoodsUrlGenerateHttpBean
import com.torsavan.provider.been.http.SaveFavoriteGoodsHttpBean
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.been.json.UrlGenerateBeen
import com.torsavan.provider.mvp.MainBaseModel

class ProductDetailModel : MainBaseModel<ProductDetailHandler>() {

    override fun getHttp() {
    }

    fun goodsOwnerM(context: Context, goodsId: String) {
        // The goods owner request takes the raw goodsId rather than a request bean, and a failure
        // message reaches the handler as a toast.
        callBackRequest(mallApi.goodsOwner(head = UserStorage.token, goodsId = goodsId), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.goodsOwnerH(JSON.parseObject(responseBeen.data, GoodsOwnerBeen::class.java))
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    fun goodsM(context: Context, goodsHttpBeen: GoodsHttpBeen) {
        callBackRequest(mallApi.goods(head = UserStorage.token, goodsHttpBeen = goodsHttpBeen), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data=JSON.parseObject(responseBeen.data, GoodsBeen::class.java)
                modelHandler.goodsH(data)
            }

            // As with goodsOwnerM, the user sees a failure only as a toast carrying the callback's
            // message.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    fun goodsUrlGenerateM(context: Context, goodsUrlGenerateHttpBean: GoodsUrlGenerateHttpBean) {
        callBackRequest(mallApi.goodsUrlGenerate(head = UserStorage.token, goodsUrlGenerateHttpBean = goodsUrlGenerateHttpBean)
                , context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The generated URL data comes back as a UrlGenerateBeen parsed from the
                // response's data string.
                modelHandler.goodsUrlGenerateH(JSON.parseObject(responseBeen.data, UrlGenerateBeen::class.java))
            }
            override fun callBackFail(e: Throwable, msg: String) {
            }
        })
    }

    fun goodsAuthM(context: Context, goodsAuthHttpBeen: GoodsAuthHttpBeen) {
        // goodsAuthM is the only request here that passes an extra true to callBackRequest.
        callBackRequest(mallApi.goodsAuth(head = UserStorage.token, goodsAuthHttpBeen = goodsAuthHttpBeen)
                , context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.goodsAuthH(JSON.parseObject(responseBeen.data, GoodsAuthBeen::class.java))
            }

            override fun callBackFail(e: Throwable, msg: String) {
            }
        },true)
    }

    fun saveFavoriteGoodsM(context: Context, saveFavoriteGoodsHttpBean: SaveFavoriteGoodsHttpBean) {
        // The favorite requests go through userApi, not mallApi, and success is reported to the
        // handler without a body.
        callBackRequest(userApi.saveFavoriteGoods(head = UserStorage.token, saveFavoriteGoodsHttpBean = saveFavoriteGoodsHttpBean)
                , context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.saveFavoriteGoodsH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
            }
        })
    }

    /**
     * goodsId and channel are sent as the request path's goodsId and channel.
     */
    fun deleteFavoriteGoodsM(context: Context,goodsId:String,channel:String) {
        callBackRequest(userApi.deleteFavoriteGoods(head = UserStorage.token, goodsId = goodsId,channel=channel)
                , context, object : LoadingCallBack() {
            // On success the handler learns only that the removal succeeded and receives no data.
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val been = JSON.parseObject(responseBeen.data, UrlGenerateBeen::class.java)
                modelHandler.deleteFavoriteGoodsH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
            }
        })
    }


}
