/*
 * Holds the WeChat and Alipay pre-create payment responses; either one may be null.
 */
package com.xd.mallmodel.been.json

import com.torsavan.provider.been.json.WXAppPreCreateResponse

class OrderUnifiedBeen {
    var wxAppPreCreateResponse: WXAppPreCreateResponse? = null // 微信支付信息
    var alipayPreCreateResponse: AlipayPreCreateResponse? = null // 支付宝支付信息
}
