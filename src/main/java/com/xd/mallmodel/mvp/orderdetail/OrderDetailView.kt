/*
 * Screen-side contract that receives a fetched order detail for display.
 */
package com.xd.mallmodel.mvp.orderdetail

import client.torsavan_overseas.base.mvp.view.IBaseView
import com.xd.mallmodel.been.json.OrderDetailBeen

interface OrderDetailView :IBaseView{
    fun orderDetailV(orderDetailBeen: OrderDetailBeen)
}
