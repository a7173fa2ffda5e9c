/*
 * Wires OrderListModel results to the attached view. One private handler forwards owner lists,
 * third lists and toasts to the matching view methods, and each public call builds a new model
 * bound to that handler.
 */
package com.xd.mallmodel.mvp.orderlist

import android.content.Context
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import com.xd.mallmodel.been.json.OrderOwnerBeen
import com.xd.mallmodel.been.json.OrderThirdBeen
import com.torsavan.provider.been.http.OrderOwnerListHttpBean
import com.torsavan.provider.been.http.OrderThirdListHttp
import com.torsavan.provider.been.json.ChannelBean

class OrderListPresenter:BasePresenter<OrderListView>() {
    private val handler = object :OrderListHandler{
        override fun orderOwnerListH(mutableList: MutableList<OrderOwnerBeen>) {
            view?.orderOwnerListV(mutableList)
        }

        override fun orderThirdListH(mutableList: MutableList<OrderThirdBeen>) {
            view?.orderThirdListV(mutableList)
        }

        // Routes toasts to the view, dropping them if none is attached.
        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

        override fun channelListH(mutableList: MutableList<ChannelBean>) {
        }

    }

    /**
     * The handler is attached before the request starts because the model's callbacks report
     * through modelHandler.
     */
    fun orderOwnerListP(context: Context, orderOwnerListHttpBean:OrderOwnerListHttpBean){
        createModel(OrderListModel()).apply{modelHandler = handler}.orderListM(context, orderOwnerListHttpBean)
    }

    fun orderThirdListP(context: Context, orderThirdListHttp:OrderThirdListHttp){
        createModel(OrderListModel()).apply{modelHandler = handler}.orderThirdListM(context, orderThirdListHttp)
    }
}
