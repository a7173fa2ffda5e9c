/*
 * Holds eight nullable strings for a goods item, its coupon window and commission, each defaulting
 * to null.
 */
package com.torsavan.provider.been.http

class GoodsHttpBeen(
    var cid: String? = null,
    var goodsId: String? = null,
    var categoryId: String? = null,
    var fav: String? = null,
    var couponStartTime: String? = null,
    var couponEndTime: String? = null,
    var commission: String? = null,
    var clientId:String?=null
)
