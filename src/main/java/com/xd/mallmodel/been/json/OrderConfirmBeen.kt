/*
 * Groups one order's chosen goods, spec, quantity, money amounts and image with an Address. Every
 * field starts null, so each read must handle absence.
 */
package com.xd.mallmodel.been.json

class OrderConfirmBeen {
    var goodsId: String? = null
    var goodsName: String? = null
    var goodsSpecId: String? = null
    var specName: String? = null
    var specValue: String? = null
    var specPrice: String? = null
    var goodsCount: String? = null
    var totalMoney: String? = null
    var couponMoney: String? = null
    var cashValue: String? = null
    var shoppingMoney: String? = null
    var payMoney: String? = null
    var goodsImage: String? = null
    /**
     * Address comes from this same package, since there is no import for it.
     */
    var address: Address? = null
}
