/*
 * Screen-side contract receiving order lists, which are empty when a request fails.
 */
package com.xd.mallmodel.mvp.orderlist

import client.torsavan_overseas.base.mvp.view.IBaseView
import com.xd.mallmodel.been.json.OrderOwnerBeen
import com.xd.mallmodel.been.json.OrderThirdBeen

interface OrderListView :IBaseView{
    fun orderOwnerListV(mutableList: MutableList<OrderOwnerBeen>)
    fun orderThirdListV(mutableList: MutableList<OrderThirdBeen>)
}
