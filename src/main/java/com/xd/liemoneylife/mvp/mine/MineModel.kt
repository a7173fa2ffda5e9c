/*
 * Fetches the current user's info with the stored token, saves it to UserStorage, then notifies
 * the handler. On failure it only shows the error message as a toast. modelHandler must be
 * assigned before findUserInfoM runs.
 */
package com.xd.liemoneylife.mvp.mine

import android.content.Context

import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.HolderUserInfo
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.torsavan.provider.mvp.MainBaseModel

class MineModel : MainBaseModel<MineHandler>() {

    fun findUserInfoM(context: Context) {
        userApi.findUserInfo(UserStorage.token).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // fastjson parses the response data string into a HolderUserInfo.
                    val userInfo: HolderUserInfo =
                        JSON.parseObject(responseBeen.data, HolderUserInfo::class.java)
                    // The info is saved before the handler is called, so the view reads the
                    // updated user when notified.
                    UserStorage.save(userInfo)
                    modelHandler.findUserInfoH()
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
