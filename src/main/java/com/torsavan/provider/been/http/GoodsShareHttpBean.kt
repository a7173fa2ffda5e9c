/*
 * Holds nullable goods id, cid, fav, click URL, user id and commission strings, all null by
 * default.
 */
package com.torsavan.provider.been.http

class GoodsShareHttpBean(
    var goodsId: String? = null,
    var cid: String? = null,
    var fav: String? = null,
    var itemClickUrl: String? = null,
    var userId:String?=null,
    var commission:String?=null
)
