/*
 * Runs the two order list requests, and each sends the stored user token with the caller's query
 * object. On success the response data is parsed as a JSON array into the matching bean list. On
 * failure the error message is not passed on, and an empty list is reported instead, so the view
 * gets one callback per request either way.
 */
package com.xd.mallmodel.mvp.orderlist

import android.content.Context
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.xd.mallmodel.been.json.OrderOwnerBeen
import com.xd.mallmodel.been.json.OrderThirdBeen
import com.torsavan.provider.been.http.OrderOwnerListHttpBean
import com.torsavan.provider.been.http.OrderThirdListHttp
import com.torsavan.provider.mvp.MainBaseModel

class OrderListModel :MainBaseModel<OrderListHandler>() {
    fun orderListM(context: Context, orderOwnerListHttpBean:OrderOwnerListHttpBean){
        mallApi.orderList(UserStorage.token,orderOwnerListHttpBean)
            .callBackRequest(context,object :LoadingCallBack(){
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.orderOwnerListH(JSON.parseArray(responseBeen.data, OrderOwnerBeen::class.java))
                }

                // on failure the view gets an empty list
                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.orderOwnerListH(ArrayList())
                }

            })
    }

    override fun getHttp() {
    }


    /**
     * Same flow as orderListM, but it calls orderThirdList and delivers through orderThirdListH.
     */
    fun orderThirdListM(context: Context, orderThirdListHttp:OrderThirdListHttp){
        mallApi.orderThirdList(UserStorage.token,orderThirdListHttp)
            .callBackRequest(context,object :LoadingCallBack(){
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.orderThirdListH(JSON.parseArray(responseBeen.data, OrderThirdBeen::class.java))
                }

                // As with the owner list, the failure message is dropped and an empty list stands
                // in for the result.
                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.orderThirdListH(ArrayList())
                }
            })
    }
}
