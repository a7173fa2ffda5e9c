/*
 * Holds one limited-time goods item as mutable fields. Every price, ratio and money value is a
 * nullable string, so callers parse amounts themselves.
 */
package com.xd.mallmodel.been.json

class LimitedBean {
    var goodsId:String? = ""
    var couponMoney:String? = ""
    var goodsMainPicture:String? = ""
    var goodsName:String? = ""
    var goodsVolume:String? = ""
    var cashValue:String? = ""
    var reservePrice:String? = ""
    var skillPrice:String? = ""
    var skillRatio:String? = "" // 购买比例
    var channelId:String? = ""
    /**
     * Starts null rather than empty, unlike the string fields.
     */
    var soldOut:Int? = null
    var isLast:Boolean? = false
}
