package com.torsavan.provider.been.http

/**
 * Prices, sales volume and rebate are strings, so no numeric checks happen here.
 */
class SaveFavoriteGoodsHttpBean(
    var platformId: String? = null,//平台ID
    var platformName: String? = null,//平台名称
    var goodsId: String? = null,//商品id
    var goodsName: String? = null,//商品名称
    var salesVolume: String? = null,//销量
    var originalCost: String? = null,//原价
    var actualCost: String? = null,//券后价
    var returnCost: String? = null,//返利
    var couponAmount: String? = null,//优惠券
    var imageAddress: String? = null,//图片地址
)
