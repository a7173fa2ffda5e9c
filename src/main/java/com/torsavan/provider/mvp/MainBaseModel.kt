/*
 * Base model that gives subclasses Retrofit service accessors and a shared channel-list request.
 * The request goes through MallApi and callBackRequest. Its data is parsed with fastjson into
 * ChannelBean objects and handed to the handler's channelListH, while failures become a toast
 * through the same handler.
 */
package com.torsavan.provider.mvp

import android.content.Context

import client.torsavan_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.mvp.model.BaseModel
import client.torsavan_overseas.base.net.RetrofitManager
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.net.MallApi
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.net.UserApi

abstract class MainBaseModel<H: MainBaseHandler> : BaseModel<H>(){

    /**
     * JvmName renames this getter because the explicit getProviderApi() below would otherwise
     * compile to the same JVM signature. Nothing is stored: setCreate runs on every access, and
     * the same holds for userApi and mallApi.
     */
    @get:JvmName("providerApiValue")
    val providerApi: ProviderApi get() = RetrofitManager.instance.setCreate(ProviderApi::class.java)
    fun getProviderApi() = providerApi

    val userApi: UserApi get() = RetrofitManager.instance.setCreate(UserApi::class.java)

    @get:JvmName("mallApiValue")
    val mallApi: MallApi get() = RetrofitManager.instance.setCreate(MallApi::class.java)
    fun getMallApi() = mallApi

    fun channelListM(context: Context) {
        mallApi.channelList("1").callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val channelBeanList = JSON.parseArray(responseBeen.data, ChannelBean::class.java)
                modelHandler.channelListH(channelBeanList)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }
}
