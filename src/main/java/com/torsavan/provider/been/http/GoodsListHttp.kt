/*
 * Collects nullable paging, keyword, category, tag and sort filters for a goods list, all
 * defaulting to null.
 */
package com.torsavan.provider.been.http

class GoodsListHttp(
    var pageOffset: Int? = null, var pageSize: Int? = null, var cid: String? = null,
    var keyword: String? = null,
    var type: String? = null,
    var categoryId:String?= null,
    var activityTags:String?= null,
    var isAllChannel:Int?=null,
    var sort:Int?=null
)
