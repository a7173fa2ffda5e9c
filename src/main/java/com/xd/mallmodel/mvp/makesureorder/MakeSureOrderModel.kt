/*
 * Sends the three confirm-order network requests with the stored user token and passes each parsed
 * response to whatever handler is set as modelHandler. Each method builds a call from mallApi or
 * providerApi and runs it through callBackRequest with a LoadingCallBack. On success it parses the
 * response's data field with fastjson into the matching bean. On failure it shows the message as a
 * toast. modelHandler must be assigned before any method here is called, since both callbacks use
 * it.
 */
package com.xd.mallmodel.mvp.makesureorder

import android.content.Context

import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.xd.mallmodel.been.json.OrderConfirmBeen
import com.xd.mallmodel.been.json.OrderUnifiedBeen
import com.torsavan.provider.been.http.OrderConfirmOrderHttpBeen
import com.torsavan.provider.been.http.OrderUnifiedOrderHttp
import com.torsavan.provider.been.json.PayChannelBeen
import com.torsavan.provider.mvp.MainBaseModel

class MakeSureOrderModel : MainBaseModel<MakeSureOrderHandler>() {

    /**
     * No request is made here; every call goes through the three explicit methods below.
     */
    override fun getHttp() {}

    fun orderConfirmOrderM(context: Context, orderConfirmOrderHttpBeen: OrderConfirmOrderHttpBeen){
        callBackRequest(mallApi.orderConfirmOrder(UserStorage.getToken(),orderConfirmOrderHttpBeen),context,object : LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val been = JSON.parseObject(responseBeen.data,OrderConfirmBeen::class.java)
                modelHandler.orderConfirmOrderH(been)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        },true)
    }

    fun payChannelListM(context: Context, type : String){
        callBackRequest(providerApi.payChannelList(UserStorage.getToken(),type),context,object : LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // parseArray yields a list with one PayChannelBeen per array element, which goes
                // to the handler unchanged.
                val beanList = JSON.parseArray(responseBeen.data,PayChannelBeen::class.java)
                modelHandler.payChannelListH(beanList)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    fun orderUnifiedOrderM(context: Context, orderUnifiedOrderHttp: OrderUnifiedOrderHttp){
        callBackRequest(mallApi.orderUnifiedOrder(UserStorage.getToken(),orderUnifiedOrderHttp),context,object : LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val bean = JSON.parseObject(responseBeen.data,OrderUnifiedBeen::class.java)
                modelHandler.orderUnifiedOrderH(bean)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }
}
