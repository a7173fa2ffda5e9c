/*
 * Fetches the share list over the network for the share-list screen and reports the outcome
 * through a ShareListFragHandler. The caller must set modelHandler before calling hairsListM,
 * since both the success and the failure callbacks call it directly.
 */
package com.xd.liemoneylife.mvp.sharelistfragment

import android.content.Context

import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.xd.liemoneylife.been.json.ShareBeen
import com.torsavan.provider.been.http.HairsListHttp
import com.torsavan.provider.mvp.MainBaseModel

class ShareListFragModel : MainBaseModel<ShareListFragHandler>() {

    override fun getHttp() {

    }

    //获取分享列表
    fun hairsListM(context: Context, hairsListHttp: HairsListHttp) {

        // The stored user token and the given request body go out together, and the result is
        // delivered to the callback object below.
        callBackRequest(providerApi.hairsList(UserStorage.token, hairsListHttp), context, object : LoadingCallBack() {

            override fun callBackSuccess(data: ResponseBeen) {

                // The data field is parsed with fastjson as a JSON array, one ShareBeen per
                // element, and that list is passed on unchanged.
                val mutableList = JSON.parseArray(data.data, ShareBeen::class.java)

                modelHandler.hairsListH(mutableList)

            }

            override fun callBackFail(throwable: Throwable, responseString: String) {

                // On failure only the response text reaches the user; the throwable is not used.
                modelHandler.showToast(responseString)

            }

        })

    }

}
