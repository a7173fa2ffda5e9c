/*
 * Uses the same filters as GoodsListHttp, but type and categoryId are nullable integers rather
 * than strings.
 */
package com.torsavan.provider.been.http

class GoodsOwnerListHttp(
    var pageOffset: Int? = null, var pageSize: Int? = null, var cid: String? = null,
    var keyword: String? = null,
    var type: Int? = null,
    var categoryId: Int? = null,
    var activityTags:String?= null,
    var isAllChannel:Int?=null,
    var sort:Int? = null
)
