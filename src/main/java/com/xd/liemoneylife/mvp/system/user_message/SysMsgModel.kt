/*
 * Fetches one page of system messages with the stored user token and passes them to the attached
 * handler as SysMsgBean objects. Both outcomes end in findSystemMsgH, so modelHandler must be set
 * before the request starts.
 */
package com.xd.liemoneylife.mvp.system.user_message

import android.content.Context
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.been.ResponsePageBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.xd.liemoneylife.been.json.SysMsgBean
import com.torsavan.provider.been.http.CommonPageHttpBean
import com.torsavan.provider.mvp.MainBaseModel

class SysMsgModel: MainBaseModel<SysMsgHandler>() {
    override fun getHttp() {

    }

    fun findSystemMsgM(context: Context, commonPageHttpBean: CommonPageHttpBean) {
        getProviderApi().findSystemMsg(UserStorage.token, commonPageHttpBean).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val bean = JSON.parseObject(responseBeen.data,
                        ResponsePageBeen::class.java)
                val msgList = ArrayList<SysMsgBean>()
                // Each data entry is parsed on its own; a null data field yields an empty list.
                bean.data?.forEach {msgList.add(JSON.parseObject(it, SysMsgBean::class.java))}
                modelHandler.findSystemMsgH(msgList)
            }

            // Failure sends an empty list, so the view cannot tell it apart from an empty page.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.findSystemMsgH(ArrayList())
            }

        })
    }
}
