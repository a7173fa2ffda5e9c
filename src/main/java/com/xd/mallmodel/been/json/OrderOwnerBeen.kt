package com.xd.mallmodel.been.json

import java.io.Serializable

/**
 * Implements Serializable, so any field type added later must be serializable too.
 */
class OrderOwnerBeen :Serializable{
    var orderNo:String? = null // 订单编号
    var payMoney:String? = null  // 支付金额
    var givePoint:String? = null  // 获得积分
    var orderStatus:String? = null  // 状态
    var goodsPrice:String?=null  // 商品单价
    var vipPrice:String?=null  // 会员价
    var goodsImage:String?=null // 商品图片
    var cashValue:String? = null  // 原价
    var payDate:String? = null  // 订单时间
    var expressNumber:String? = null  // 快递单号
    var settledStatusDesc:String? = null  // 结算状态
}
