/*
 * Loads one page of earnings messages for the given page request and the stored token, then hands
 * GainMsgHandler a list of GainMsgBean. A failed request yields an empty list rather than a toast.
 */
package com.xd.liemoneylife.mvp.system.system_message

import android.content.Context
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.been.ResponsePageBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.xd.liemoneylife.been.json.GainMsgBean
import com.torsavan.provider.been.http.CommonPageHttpBean
import com.torsavan.provider.mvp.MainBaseModel

class GainMsgModel: MainBaseModel<GainMsgHandler>() {
    override fun getHttp() {

    }

    fun findGainMsgM(context: Context, commonPageHttpBean: CommonPageHttpBean) {
        getProviderApi().findGainMsg(UserStorage.token, commonPageHttpBean).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The payload is a page wrapper whose data holds the entries; each is parsed into
                // a GainMsgBean in order.
                val bean = JSON.parseObject(responseBeen.data, ResponsePageBeen::class.java)
                val msgList = ArrayList<GainMsgBean>()
                // A null data field leaves the list empty.
                bean.data?.forEach { msgList.add(JSON.parseObject(it, GainMsgBean::class.java)) }
                modelHandler.findGainMsgH(msgList)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.findGainMsgH(ArrayList())
            }

        })
    }
}
