/*
 * Forwards order detail results from a fresh model to the attached view through a private handler
 * object.
 */
package com.xd.mallmodel.mvp.orderdetail

import android.content.Context
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import com.xd.mallmodel.been.json.OrderDetailBeen
import com.torsavan.provider.been.json.ChannelBean

class OrderDetailPresenter:BasePresenter<OrderDetailView>() {
    private val handler = object :OrderDetailHandler{
        override fun orderDetailH(orderDetailBeen: OrderDetailBeen) {
            view?.orderDetailV(orderDetailBeen)
        }

        override fun channelListH(mutableList: MutableList<ChannelBean>) {
        }
    }

    fun orderDetailP(context: Context,orderNo:String){
        // modelHandler must be set before the request starts, since the model's callbacks report
        // through it.
        createModel(OrderDetailModel()).apply{modelHandler = handler}.orderDetailM(context, orderNo)
    }
}
