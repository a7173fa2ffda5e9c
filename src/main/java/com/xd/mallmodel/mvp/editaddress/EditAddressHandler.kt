/*
 * Callbacks a model uses to report address add, update and single-address lookup results back to
 * its presenter.
 */
package com.xd.mallmodel.mvp.editaddress

import com.xd.mallmodel.been.json.AddressBeen
import com.torsavan.provider.mvp.MainBaseHandler

/**
 * father:[com.xd.mallmodel.mvp.editaddress.EditAddressModel]
 */
interface EditAddressHandler : MainBaseHandler {
    fun addOneShippingAddressH()

    fun updOneShippingAddressH()

    fun findOneShippingAddressH(addressBeen: AddressBeen)
}
