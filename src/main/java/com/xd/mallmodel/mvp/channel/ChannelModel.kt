/*
 * Runs the channel screen's three requests: goods list, banner ads by type, and third-level
 * categories. Each goes through callBackRequest with a LoadingCallBack. A success parses the JSON
 * data array with fastjson into a mutable list and passes it to the matching ChannelHandler
 * method. A failure forwards its message to modelHandler.showToast. The callbacks read
 * modelHandler, so the presenter assigns it before starting any request.
 */
package com.xd.mallmodel.mvp.channel

import android.content.Context

import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.CategoryThirdHttp
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.been.json.CategoryThirdBeen
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.mvp.MainBaseModel

class ChannelModel : MainBaseModel<ChannelHandler>() {
    override fun getHttp() {

    }

    fun goodsListM(context: Context, goodsListHttp: GoodsListHttp) {
        val call = mallApi.goodsList(UserStorage.getToken(), goodsListHttp)
        call.callBackRequest(context, object : LoadingCallBack() {
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Only non-empty data is parsed; null or empty data yields a new empty list, so
                // goodsListH receives a list on every success.
                if (responseBeen.data?.isNotEmpty() == true) {
                    val goods = JSON.parseArray(responseBeen.data, GoodsBeen::class.java)
                    modelHandler.goodsListH(goods)
                } else {
                    modelHandler.goodsListH(ArrayList())
                }
            }
        })
    }

    fun goodsAdListByTypeM(context: Context, type: String) {
        // Unlike the other two requests, this one goes to providerApi and sends no user token,
        // only the ad type string.
        val call = providerApi.goodsAdListByType(type)
        call.callBackRequest(context, object : LoadingCallBack() {
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // When parseArray returns null, the elvis operator falls back to an empty list,
                // instead of testing the data first as goodsListM does.
                val banners = JSON.parseArray(responseBeen.data, BannerBeen::class.java) ?: ArrayList()
                modelHandler.goodsAdListByTypeH(banners)
            }
        })
    }

    /**
     * Sends the stored token with the query; the parsed list, empty for null or empty data, goes
     * to goodsCategoryThirdListH.
     */
    fun goodsCategoryThirdList(context: Context, categoryThirdHttp: CategoryThirdHttp) {
        val call = mallApi.goodsCategoryThirdList(UserStorage.getToken(), categoryThirdHttp)
        call.callBackRequest(context, object : LoadingCallBack() {
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val categorys = JSON.parseArray(responseBeen.data, CategoryThirdBeen::class.java) ?: ArrayList()
                modelHandler.goodsCategoryThirdListH(categorys)
            }
        })
    }
}
