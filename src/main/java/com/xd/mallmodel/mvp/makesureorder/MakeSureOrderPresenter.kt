/*
 * Turns view requests for order confirmation, pay channels and the unified order into model calls,
 * and relays each model result to the attached view. One shared handler object receives the model
 * callbacks and forwards them through a null-safe view call, so results that arrive while no view
 * is attached are dropped. Each request creates a fresh model through createModel and wires it to
 * that handler before calling it.
 */
package com.xd.mallmodel.mvp.makesureorder

import android.content.Context

import client.torsavan_overseas.base.mvp.presenter.BasePresenter

import com.xd.mallmodel.been.json.OrderConfirmBeen
import com.xd.mallmodel.been.json.OrderUnifiedBeen
import com.torsavan.provider.been.http.OrderConfirmOrderHttpBeen
import com.torsavan.provider.been.http.OrderUnifiedOrderHttp
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.PayChannelBeen

class MakeSureOrderPresenter : BasePresenter<MakeSureOrderView>(){

    private val handler = object :MakeSureOrderHandler{


        // Channel list results are accepted here but nothing is passed on to the view.
        override fun channelListH(mutableList: MutableList<ChannelBean>) {

        }

        override fun orderConfirmOrderH(orderConfirmBeen: OrderConfirmBeen) {
            view?.orderConfirmOrderV(orderConfirmBeen)
        }

        override fun payChannelListH(payChannelList: MutableList<PayChannelBeen>) {
            view?.payChannelListV(payChannelList)
        }

        override fun orderUnifiedOrderH(orderUnifiedBeen: OrderUnifiedBeen) {
            view?.orderUnifiedOrderV(orderUnifiedBeen)
        }


        override fun showToast(msg: String) {
            super.showToast(msg)
        }

        override fun singleHandler(msg: String, isSucc: Boolean) {
            super.singleHandler(msg, isSucc)
        }
    }

    fun orderConfirmOrderP(context: Context,orderConfirmOrderHttpBeen: OrderConfirmOrderHttpBeen){
        val model =  createModel(MakeSureOrderModel())
        // Set before the request starts, because the model's success and failure callbacks both
        // call modelHandler.
        model.modelHandler = handler
        model.orderConfirmOrderM(context,orderConfirmOrderHttpBeen)
    }

    fun payChannelListP(context: Context, type : String){
        val model = createModel(MakeSureOrderModel())
        model.modelHandler = handler
        model.payChannelListM(context,type)
    }

    fun orderUnifiedOrderHttpP(context: Context, orderUnifiedOrderHttp: OrderUnifiedOrderHttp){
        val model = createModel(MakeSureOrderModel())
        model.modelHandler = handler
        model.orderUnifiedOrderM(context,orderUnifiedOrderHttp)
    }
}
