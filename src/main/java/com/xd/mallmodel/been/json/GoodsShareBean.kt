/*
 * Share data for one goods item: prices, commission, link, invite code, model and password text,
 * all nullable strings null by default.
 */
package com.xd.mallmodel.been.json

class GoodsShareBean {
    var markPrice: String? = null
    var markCouponPrice: String? = null
    var passwordSimple:String?=null
    var model:String?=null
    var commission: String? = null
    var linkUrl: String? = null
    var inviteCode: String? = null
}
