/*
 * Sends address add, update and lookup requests through callBackRequest, each carrying the stored
 * user token, and routes every outcome to modelHandler. Add and update pass no data on success,
 * while lookup first parses the response data into an AddressBeen. Every failure reaches
 * modelHandler as a toast message. The presenter assigns modelHandler before calling these
 * methods, because each callback reports through it.
 */
package com.xd.mallmodel.mvp.editaddress

import android.content.Context
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.xd.mallmodel.been.json.AddressBeen
import com.torsavan.provider.been.http.AddressHttpBean
import com.torsavan.provider.mvp.MainBaseModel

/**
 * 文件描述：添加收货地址model层
 */
class EditAddressModel : MainBaseModel<EditAddressHandler>() {

    /**
     * 添加配送地址
     */
    fun addOneShippingAddressM(context: Context, addressHttpBean: AddressHttpBean) {
        // The call built from userApi is handed to callBackRequest with the context and a
        // callback, so the result arrives later on that callback and not as a return value.
        callBackRequest(
                userApi.addOneShippingAddress(
                        UserStorage.token,
                        addressHttpBean
                ), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The response body is ignored, and only the fact that the add succeeded is
                // forwarded.
                modelHandler.addOneShippingAddressH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        }, true
        )
    }

    /**
     * 修改配送地址
     */
    fun updOneShippingAddressM(context: Context, addressHttpBean: AddressHttpBean) {
        callBackRequest(
                userApi.updOneShippingAddress(
                        UserStorage.token,
                        addressHttpBean
                ), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // As with add, the success body is discarded and only the event is passed on.
                modelHandler.updOneShippingAddressH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        }, true
        )
    }

    fun findOneShippingAddressM(context: Context, id: String) {
        callBackRequest(
                userApi.findOneShippingAddress(UserStorage.token, id), context,
                object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        // Fastjson maps the data string onto AddressBeen fields by name before the
                        // object is handed on.
                        val addressBeen = JSON.parseObject(responseBeen.data, AddressBeen::class.java)
                        modelHandler.findOneShippingAddressH(addressBeen)
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        modelHandler.showToast(msg)
                    }
                }, true
        )
    }

    override fun getHttp() {

    }
}
