/*
 * Screen-side contract the presenter calls with the confirmed order, the available pay channels
 * and the unified-order result, adding these three callbacks to IBaseView.
 */
package com.xd.mallmodel.mvp.makesureorder

import client.torsavan_overseas.base.mvp.view.IBaseView

import com.xd.mallmodel.been.json.OrderConfirmBeen
import com.xd.mallmodel.been.json.OrderUnifiedBeen
import com.torsavan.provider.been.json.PayChannelBeen

interface MakeSureOrderView : IBaseView{

    fun orderConfirmOrderV(orderConfirmBeen: OrderConfirmBeen)

    fun payChannelListV(payChannelList: MutableList<PayChannelBeen>)

    fun orderUnifiedOrderV(orderUnifiedBeen: OrderUnifiedBeen)
}
