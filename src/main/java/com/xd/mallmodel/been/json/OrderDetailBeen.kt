package com.xd.mallmodel.been.json

import com.xd.mallmodel.been.OrderDeliveredInfo
import com.xd.mallmodel.been.OrderExPressInfo
import com.xd.mallmodel.been.OrderGoodsInfo

class OrderDetailBeen {
    var orderNo:String?="" //	订单编号
    var orderStatus:String?="" //	订单状态
    var settleStatusDesc:String? = null // 结算状态
    /**
     * Nested info objects are built up front, so a fresh instance has them non-null while the
     * money fields stay null.
     */
    var goodsInfo:OrderGoodsInfo? = OrderGoodsInfo() // 商品信息
    var expressInfo:OrderExPressInfo? = OrderExPressInfo() // 三方物流信息
    var deliveredInfo: OrderDeliveredInfo? = OrderDeliveredInfo() // 发货信息

    var goodsMoney:String? = null  // 商品金额
    var cashValue:String? = null  // 实际价值
    var payType:String? = null  // 支付方式 APPLET：小程序 ALIPAY：支付宝 APP：APP
    var payDate:String? = null  //	支付时间
    var payMoney:String? = null  // 支付金额
    var discountMoney:String? = null  // 折扣金额
    /**
     * Int here, while OrderOwnerBeen holds givePoint as a String.
     */
    var givePoint:Int? = null  //	送出积分
}
