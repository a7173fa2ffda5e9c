package com.torsavan.provider.been.http

/**
 * Counts and payment IDs are strings, so this class checks no numeric ranges.
 */
class OrderUnifiedOrderHttp(
    var goodsId: String? = null,//商品ID
    var areaCode: String? = null,//区号
    var goodsSpecId: String? = null,//商品规格ID
    var goodNumber: String? = null,//购买数量
    var payType: String? = null,//支付方式ID
    var clientIp: String? = null,//客户端IP地址
    var orderSource: String? = null,//下单来源 0:本平台 1:第三方订单
    var goodsSpecIds: List<String>? = null,//商品规格ID数组
    var addressId: String? = null,//收货地址ID
    var type: String? = null
)
