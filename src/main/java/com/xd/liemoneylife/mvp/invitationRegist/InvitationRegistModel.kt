/*
 * Sends the share-promo-code and register-page requests with the stored user token, then passes
 * the results to whichever handler the presenter assigned. Each request goes through
 * callBackRequest with a LoadingCallBack bound to the given context. On success the data goes to
 * modelHandler, and on failure the message is shown as a toast. modelHandler must be set before
 * either method runs, because both callbacks call it.
 */
package com.xd.liemoneylife.mvp.invitationRegist

import android.content.Context

import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.RegisterPageCodeHttpBean
import com.torsavan.provider.been.json.RegisterPageBean
import com.torsavan.provider.mvp.MainBaseModel

class InvitationRegistModel : MainBaseModel<InvitationRegistHandler>() {

    fun shareAppPromoCodeM(context: Context) {
        providerApi.shareAppPromoCode(UserStorage.token).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // A null data field is passed on as an empty string, so the handler never
                    // receives null.
                    modelHandler.shareAppPromoCodeH(responseBeen.data?:"")
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    // On failure the handler only gets a toast, never a shareAppPromoCodeH call.
                    modelHandler.showToast(msg)
                }
            }
        )
    }


    fun registerPageM(context: Context, registerPageCodeHttpBean: RegisterPageCodeHttpBean) {
        providerApi.registerPage(UserStorage.token,registerPageCodeHttpBean).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // fastjson parses the data string into a RegisterPageBean before it reaches
                    // the handler.
                    val data =JSON.parseObject(responseBeen.data, RegisterPageBean::class.java)
                    modelHandler.registerPageH(data)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    override fun getHttp() {

    }
}
