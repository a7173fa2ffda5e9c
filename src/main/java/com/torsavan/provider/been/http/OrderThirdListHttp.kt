package com.torsavan.provider.been.http

/**
 * status takes only 0 (unpaid) or 1 (awaiting receipt).
 */
class OrderThirdListHttp(
    var pageOffset: Int? = null,//当前页码
    var pageSize: Int? = null,//每页数量
    var memberId: Int? = null,//用户ID
    var status: Int? = null//未付款订单 0 待收货订单 1
)
