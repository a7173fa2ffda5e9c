package com.torsavan.provider.been.http

/**
 * source codes start at 1; the listed values include no 0.
 */
class ShareAppPromoCodeHttpBeen(
    var source: Int? = null,//类型 1：微信官方 2：定制版官网 3：定制版app
)
