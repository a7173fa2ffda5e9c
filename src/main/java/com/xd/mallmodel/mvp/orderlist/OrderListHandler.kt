/*
 * Callbacks through which the order list model returns parsed OrderOwnerBeen or OrderThirdBeen
 * lists, one per request.
 */
package com.xd.mallmodel.mvp.orderlist

import com.xd.mallmodel.been.json.OrderOwnerBeen
import com.xd.mallmodel.been.json.OrderThirdBeen
import com.torsavan.provider.mvp.MainBaseHandler

interface OrderListHandler :MainBaseHandler{
    fun orderOwnerListH(mutableList: MutableList<OrderOwnerBeen>)
    fun orderThirdListH(mutableList: MutableList<OrderThirdBeen>)
}
