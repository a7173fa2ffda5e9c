/*
 * Turns view requests into model calls and model results into view calls for address editing. One
 * handler object is shared by every model this presenter creates. Each public method builds a
 * fresh model, wires that handler in, then starts the request. Results reach the view only while
 * one is attached.
 */
package com.xd.mallmodel.mvp.editaddress

import android.content.Context
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import com.xd.mallmodel.been.json.AddressBeen
import com.torsavan.provider.been.http.AddressHttpBean
import com.torsavan.provider.been.json.ChannelBean

class EditAddressPresenter : BasePresenter<EditAddressView>() {

    /**
     * Callbacks arrive after the network reply, when the view may already be gone, so each
     * forwarding method checks view first and drops the result if it is null.
     */
    private val editAddressHandler =
            object : EditAddressHandler {
                override fun addOneShippingAddressH() {
                    if (null != view)
                        view!!.addOneShippingAddressV()
                }

                // The base handler requires this method, but channel lists play no part here, so
                // it does nothing.
                override fun channelListH(mutableList: MutableList<ChannelBean>) {
                }

                override fun updOneShippingAddressH() {
                    if (null != view)
                        view!!.updOneShippingAddressV()
                }

                override fun findOneShippingAddressH(addressBeen: AddressBeen) {
                    if (null != view)
                        view!!.findOneShippingAddressV(addressBeen)
                }

                override fun showToast(msg: String) {
                    if (null != view)
                        view!!.showToast(msg)
                }
            }

    /**
     * 添加配送地址
     */
    fun addOneShippingAddressP(context: Context, addressHttpBean: AddressHttpBean) {
        // The handler must be assigned before the request starts, because the model's callbacks
        // read it.
        val model = createModel(EditAddressModel())
        model.modelHandler = editAddressHandler
        model.addOneShippingAddressM(context, addressHttpBean)
    }

    /**
     * 修改配送地址
     */
    fun updOneShippingAddressP(context: Context, addressHttpBean: AddressHttpBean) {
        val model = createModel(EditAddressModel())
        model.modelHandler = editAddressHandler
        model.updOneShippingAddressM(context, addressHttpBean)
    }

    /**
     * 根据id寻找配送地址
     */
    fun findOneShippingAddressP(context: Context, id: String) {
        val model = createModel(EditAddressModel())
        model.modelHandler = editAddressHandler
        model.findOneShippingAddressM(context, id)
    }
}
