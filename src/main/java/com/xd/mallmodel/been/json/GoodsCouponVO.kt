/*
 * Serializable coupon record. id is a nullable Long, while goods id, name, amount, intro and the
 * validity start and end dates are strings that start empty.
 */
package com.xd.mallmodel.been.json

import java.io.Serializable

class GoodsCouponVO :Serializable{
    /**
     * id
     */
    var id: Long? = null
    /**
     * goodsId
     */
    var goodsId = ""

    /**
     * couponName
     */
    var couponName = ""

    /**
     * couponAmount
     */
    var couponAmount = ""

    /**
     * intro
     */
    var intro = ""

    /**
     * 有效起始日期
     */
    var gmtStart = ""

    /**
     * 有效截止日期
     */
    var gmtEnd = ""


}
