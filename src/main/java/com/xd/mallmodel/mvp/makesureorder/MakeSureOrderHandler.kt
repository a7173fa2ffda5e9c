/*
 * Callback contract the order model uses to hand back parsed confirm-order, pay-channel and
 * unified-order results, on top of MainBaseHandler's toast and message hooks.
 */
package com.xd.mallmodel.mvp.makesureorder

import com.xd.mallmodel.been.json.OrderConfirmBeen
import com.xd.mallmodel.been.json.OrderUnifiedBeen
import com.torsavan.provider.been.json.PayChannelBeen
import com.torsavan.provider.mvp.MainBaseHandler

interface MakeSureOrderHandler : MainBaseHandler{
    fun orderConfirmOrderH(orderConfirmBeen: OrderConfirmBeen)

    fun payChannelListH(payChannelList: MutableList<PayChannelBeen>)

    fun orderUnifiedOrderH(orderUnifiedBeen: OrderUnifiedBeen)
}
