/*
 * Serializable record of one order's number, id, payment, image, original price, settlement status
 * and channel name, all as nullable strings.
 */
package com.xd.mallmodel.been.json

import java.io.Serializable

class OrderThirdBeen:Serializable {
    var orderNo:String? = null // 订单编号
    var id:String? = null
    var payMoney:String? = null  // 支付金额
    var payDate:String? = null //	支付时间
    var goodsImage:String?=null // 商品图片
    var cashValue:String? = null  // 原价
    /**
     * Paired with the description field below; nothing here keeps the two in step.
     */
    var settledStatus:String? = null // 结算状态
    var settledStatusDesc:String? = null // 结算状态
    var channelName:String? = null // 场景名称
}
