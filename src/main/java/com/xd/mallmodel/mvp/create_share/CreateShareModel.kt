/*
 * Sends share-related requests to the provider API with the stored user token and reports their
 * results to modelHandler. Each of the three methods uses callBackRequest with a LoadingCallBack.
 * On success it converts the response data for its own handler method. On failure it forwards the
 * message to showToast. modelHandler has to be assigned before any of these methods runs.
 */
package com.xd.mallmodel.mvp.create_share

import android.content.Context
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.xd.mallmodel.been.json.GoodsShareBean
import com.torsavan.provider.been.http.GoodsShareHttpBean
import com.torsavan.provider.been.http.RegisterPageCodeHttpBean
import com.torsavan.provider.been.json.RegisterPageBean
import com.torsavan.provider.mvp.MainBaseModel

class CreateShareModel : MainBaseModel<CreateShareHandler>() {

    fun shareAppPromoCodeM(context: Context) {
        providerApi.shareAppPromoCode(UserStorage.token).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // A null data field becomes an empty string, so shareAppPromoCodeH always
                    // receives a non-null String.
                    modelHandler.shareAppPromoCodeH(responseBeen.data ?: "")
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }


    fun goodsShareM(context: Context, goodsShareHttpBean: GoodsShareHttpBean) {
        providerApi.goodsShare(UserStorage.token, goodsShareHttpBean).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // The data string is parsed with fastjson into a single GoodsShareBean object
                    // rather than a list.
                    modelHandler.goodsShareH(
                        JSON.parseObject(
                            responseBeen.data,
                            GoodsShareBean::class.java
                        )
                    )
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    fun registerPageM(context: Context, registerPageCodeHttpBean: RegisterPageCodeHttpBean) {
        providerApi.registerPage(UserStorage.token, registerPageCodeHttpBean).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // The parsing works the same way as in goodsShareM, but the target type is
                    // RegisterPageBean.
                    modelHandler.registerPageH(
                        JSON.parseObject(
                            responseBeen.data,
                            RegisterPageBean::class.java
                        )
                    )
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    override fun getHttp() {
    }
}
