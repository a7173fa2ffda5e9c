/*
 * Requests a goods list from the mall API and hands the result to a handler. goodsListM sends the
 * user token and the request body through callBackRequest. The LoadingCallBack then either
 * delivers parsed goods or passes the failure message to showToast. modelHandler must be set
 * before goodsListM is called, because both callbacks read it.
 */
package com.xd.mallmodel.mvp.channelGoodsList

import android.content.Context
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.mvp.MainBaseModel

class ChannelGoodsListModel : MainBaseModel<ChannelGoodsListHandler>() {

    fun goodsListM(context: Context, goodsListHttp: GoodsListHttp) {
        mallApi.goodsList(UserStorage.token, goodsListHttp).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // The data string is parsed as a JSON array of GoodsBeen, and the resulting
                    // mutable list goes straight to goodsListH.
                    modelHandler.goodsListH(
                        JSON.parseArray(
                            responseBeen.data,
                            GoodsBeen::class.java
                        )
                    )
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    override fun getHttp() {

    }
}
