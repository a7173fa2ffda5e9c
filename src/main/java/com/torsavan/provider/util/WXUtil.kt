/*
 * Starts WeChat Pay: each field of the backend's prepay response is copied as it is into a PayReq,
 * which is sent through the application's shared api.
 */
package com.torsavan.provider.util

import android.content.Context
import client.xiudian_overseas.base.app.BaseApplication
import com.tencent.mm.opensdk.modelpay.PayReq
import com.torsavan.provider.been.json.WXAppPreCreateResponse

object WXUtil {

    //调起微信支付
    fun sendReq(context: Context, response: WXAppPreCreateResponse) {
        val req = PayReq()
        req.appId = response.appId
        req.partnerId = response.partnerId
        req.prepayId = response.prepayId
        req.packageValue = response.packageValue
        req.nonceStr = response.nonceStr
        req.timeStamp = response.timeStamp
        req.sign = response.sign
        // Null fields are passed on as null.
        BaseApplication.getInstance().api.sendReq(req)
    }
}
