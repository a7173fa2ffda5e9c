/*
 * Unlike GoodsListHttp, pageOffset and pageSize are strings here and cid is an integer.
 */
package com.torsavan.provider.been.http

class GoodsListHttpHome(
    var pageOffset: String? = null, var pageSize: String? = null, var cid: Int? = null,
    var type: String? = null,
    var categoryId:String?= null
)
