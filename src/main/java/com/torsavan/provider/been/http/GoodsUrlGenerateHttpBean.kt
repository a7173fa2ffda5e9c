/*
 * Mutable holder for five strings, each nullable and null by default.
 */
package com.torsavan.provider.been.http

class GoodsUrlGenerateHttpBean(
    var cid: String? = null,
    var goodsId: String? = null,
    var uid: String? = null,
    var materialUrl: String? = null,
    var couponUrl: String? = null
)
