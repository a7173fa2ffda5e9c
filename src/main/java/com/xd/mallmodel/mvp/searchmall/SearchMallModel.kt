/*
 * Sends the search screen's requests to mallApi with the current user token. Each response's data
 * field is turned into a typed list with fastjson and passed to modelHandler. Every method builds
 * a LoadingCallBack and hands it, with the observable, to callBackRequest, so results arrive
 * asynchronously. modelHandler must be assigned before any method runs, and the presenter does
 * this. Failures are handled two ways: goods and goods-owner requests report an empty list, while
 * category and hot-tag requests only show a toast.
 */
package com.xd.mallmodel.mvp.searchmall

import android.content.Context

import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.xd.mallmodel.been.json.HotTagBean
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.http.GoodsOwnerListHttp
import com.torsavan.provider.been.json.CategoryBeen
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.mvp.MainBaseModel

class SearchMallModel : MainBaseModel<SearchMallHandler>() {

    /**
     * No request starts here; each list is fetched by its own method below.
     */
    override fun getHttp() {}

    fun goodsListM(context: Context, goodsListHttp: GoodsListHttp){
        // The token is read when the call is made, so each request uses whatever UserStorage holds
        // at that moment.
        val observable = mallApi.goodsList(UserStorage.token, goodsListHttp)
        val callback = object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val goodsList = JSON.parseArray(responseBeen.data, GoodsBeen::class.java)
                modelHandler.goodsListH(goodsList)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                // An empty list is sent instead of a toast, so goodsListH still fires on failure
                // and the view receives zero items.
                modelHandler.goodsListH(ArrayList())
            }
        }
        observable.callBackRequest(context, callback)
    }

    fun categoryListM(context: Context){
        val observable = mallApi.goodsCategoryList(UserStorage.token)
        val callback = object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val categoryList = JSON.parseArray(responseBeen.data, CategoryBeen::class.java)
                modelHandler.categoryListH(categoryList)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                // Nothing is passed to categoryListH on failure; that callback runs only on
                // success.
                modelHandler.showToast(msg)
            }
        }
        observable.callBackRequest(context, callback)
    }

    fun goodsOwnerListM(context: Context, goodsOwnerListHttp: GoodsOwnerListHttp){
        val observable = mallApi.goodsOwnerList(UserStorage.token, goodsOwnerListHttp)
        val callback = object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val goodsOwnerList = JSON.parseArray(responseBeen.data, GoodsOwnerBeen::class.java)
                modelHandler.goodsOwnerListH(goodsOwnerList)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                // As with goods, a failure yields an empty goods-owner list rather than a message.
                modelHandler.goodsOwnerListH(ArrayList())
            }
        }
        observable.callBackRequest(context, callback)
    }

    fun goodsHotListM(context: Context){
        val observable = mallApi.hotList(UserStorage.token)
        val callback = object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val hotList = JSON.parseArray(responseBeen.data, HotTagBean::class.java)
                modelHandler.goodsHotListH(hotList)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                // The hot-tag list callback is skipped on failure; the user sees only the message.
                modelHandler.showToast(msg)
            }
        }
        observable.callBackRequest(context, callback)
    }
}
