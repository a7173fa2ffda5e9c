/*
 * Fetches one order's detail for the current user and reports it to the registered handler. The
 * request carries the stored token and the given order number. On success the response data is
 * parsed as JSON into an OrderDetailBeen and passed on. On failure the error message goes to the
 * handler's showToast.
 */
package com.xd.mallmodel.mvp.orderdetail

import android.content.Context
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.xd.mallmodel.been.json.OrderDetailBeen
import com.torsavan.provider.mvp.MainBaseModel

class OrderDetailModel :MainBaseModel<OrderDetailHandler>() {
    fun orderDetailM(context: Context, orderNo:String){
        mallApi.orderDetail(UserStorage.token,orderNo)
            .callBackRequest(context,object :LoadingCallBack(){
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val orderDetailBeen = JSON.parseObject(responseBeen.data, OrderDetailBeen::class.java)
                    modelHandler.orderDetailH(orderDetailBeen)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

            })
    }

    override fun getHttp() {

    }
}
