/*
 * Five nullable fields defaulting to null; the purchase count is a String, not a number.
 */
package com.torsavan.provider.been.http

class OrderConfirmOrderHttpBeen(
    var goodsId: String? = null,//商品ID
    var goodsSpecId: String? = null,//商品规格ID
    var goodsCount: String? = null,//购买数量
    var memberId: String? = null,//用户ID
    var specIds: List<String>? = null//商品规格ID数组
)
