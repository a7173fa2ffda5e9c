package com.torsavan.provider.been.json

/**
 * WeChat Pay's prepay order, as the backend hands it to the app for PayReq.
 */
class WXAppPreCreateResponse {
    var appId: String? = ""
    var partnerId: String? = ""
    var prepayId: String? = ""
    var packageValue: String? = ""
    var nonceStr: String? = ""
    var timeStamp: String? = ""
    /**
     * All fields are strings, timeStamp included, and default to "".
     */
    var sign: String? = ""
}
