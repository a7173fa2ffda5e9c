package com.torsavan.provider.been.json

import java.io.Serializable

/**
 * Must stay Serializable because GoodsBeen holds one. String fields default to empty, but type
 * defaults to null.
 */
class CouponInfo: Serializable{
    var type:Int? = null
    var couponNo:String? = ""//优惠券id
    var couponTotalCount:String? = ""//优惠券总份数
    var couponStartTime:String? = ""//优惠券开始领取时间(yyyy-MM-dd HH:mm:ss)
    var couponEndTime:String? = ""//优惠券结束领取时间(yyyy-MM-dd HH:mm:ss)
    var couponName:String? = ""//优惠券面额
    var link:String? = ""//优惠券百川推广地址
    var couponRemainCount:String? = ""//剩余总数
    var buy:String? = ""//马上购买地址
    var fav:String? = ""//收藏此券地址
}
