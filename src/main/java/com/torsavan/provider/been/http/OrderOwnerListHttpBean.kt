package com.torsavan.provider.been.http

/**
 * orderStatus codes run 0 to 6, where 0 means all orders.
 */
class OrderOwnerListHttpBean(
    var pageOffset: Int? = null,//当前页码
    var pageSize: Int? = null,//每页数量
    var memberId: Int? = null,//用户ID
    var orderStatus: Int? = null//订单状态 (0,所有 1,待付款 2,待发货 3,待收货 4,已完成 5,售后 6,已取消)
)
