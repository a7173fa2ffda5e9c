/*
 * Screen-side callbacks for address add, update and lookup results, while showToast, which the
 * presenter also calls, comes from IBaseView.
 */
package com.xd.mallmodel.mvp.editaddress

import client.torsavan_overseas.base.mvp.view.IBaseView
import com.xd.mallmodel.been.json.AddressBeen

/**
 * father:[com.xd.mallmodel.mvp.editaddress.EditAddressPresenter]
 */
interface EditAddressView : IBaseView {
    fun addOneShippingAddressV()

    fun updOneShippingAddressV()

    fun findAllShippingAddressV(addressBeen: AddressBeen)

    fun findOneShippingAddressV(addressBeen: AddressBeen)
}
