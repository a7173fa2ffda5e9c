/*
 * Fetches the brand goods list with the stored user token and turns the JSON response into
 * GoodsBeen objects. Success and failure both arrive through a LoadingCallBack. The parsed list
 * goes to modelHandler.goodsBrandListH, and a failure message goes to modelHandler.showToast. Both
 * callbacks read modelHandler, so it must be set before goodsBrandListM runs.
 */
package com.xd.mallmodel.mvp.brand

import android.content.Context

import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.mvp.MainBaseModel

class BrandModel : MainBaseModel<BrandHandler>() {
    override fun getHttp() {

    }

    fun goodsBrandListM(context: Context, goodsListHttp: GoodsListHttp) {
        val call = mallApi.goodsBrandsList(UserStorage.getToken(), goodsListHttp)
        call.callBackRequest(context, object : LoadingCallBack() {
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Null or empty data skips parsing but still reports back, so every successful
                // response delivers a list, empty in that case.
                if (responseBeen.data?.isNotEmpty() == true) {
                    val goods = JSON.parseArray(responseBeen.data, GoodsBeen::class.java)
                    modelHandler.goodsBrandListH(goods)
                } else {
                    modelHandler.goodsBrandListH(ArrayList())
                }
            }
        })
    }
}
