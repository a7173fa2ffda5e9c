/*
 * Paging and filter fields, all nullable Ints that default to null.
 */
package com.torsavan.provider.been.http

class HairsListHttp(
    var pageOffset: Int? = null,//当前页码
    var pageSize: Int? = null,//每页数量
    var cid: Int? = null,
    var source: Int? = null
)
