/*
 * Loads the current user's profile with the stored token and saves it into UserStorage, then
 * notifies the SplashHandler. On failure the response text goes to the handler's showToast.
 * modelHandler must be set before getUserInfoM runs.
 */
package com.xd.liemoneylife.mvp.splash

import android.content.Context

import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.HolderUserInfo
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.torsavan.provider.mvp.MainBaseModel

class SplashModel : MainBaseModel<SplashHandler>() {

    override fun getHttp() {

    }

    //获取用户信息
    fun getUserInfoM(context: Context) {

        callBackRequest(
                userApi.findUserInfo(UserStorage.token),
                context,
                object : LoadingCallBack() {

                    override fun callBackSuccess(data: ResponseBeen) {

                        // The data field is parsed as a single HolderUserInfo JSON object.
                        val holderUserInfo = JSON.parseObject(data.data, HolderUserInfo::class.java)

                        // Saving before notifying means that code reacting to getUserInfoH already
                        // reads the new profile from UserStorage.
                        UserStorage.save(holderUserInfo)

                        modelHandler.getUserInfoH()

                    }

                    override fun callBackFail(throwable: Throwable, responseString: String) {

                        modelHandler.showToast(responseString)

                    }

                })

    }

}
