/*
 * Callback through which the order detail model returns a parsed order.
 */
package com.xd.mallmodel.mvp.orderdetail

import com.xd.mallmodel.been.json.OrderDetailBeen
import com.torsavan.provider.mvp.MainBaseHandler

interface OrderDetailHandler :MainBaseHandler{
    fun orderDetailH(orderDetailBeen: OrderDetailBeen)
}
