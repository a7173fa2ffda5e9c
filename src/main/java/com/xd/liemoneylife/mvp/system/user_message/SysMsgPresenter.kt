/*
 * Starts the system message request and relays its result to the attached view. Each call builds a
 * new SysMsgModel and wires in the shared handler before fetching.
 */
package com.xd.liemoneylife.mvp.system.user_message

import android.content.Context
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import com.xd.liemoneylife.been.json.SysMsgBean
import com.torsavan.provider.been.http.CommonPageHttpBean
import com.torsavan.provider.been.json.ChannelBean

class SysMsgPresenter: BasePresenter<SysMsgView>() {
    /**
     * Results reach the view only while one is attached; with no view they are dropped.
     */
    private val userMessageHandler = object : SysMsgHandler {
        override fun findSystemMsgH(msgList: MutableList<SysMsgBean>) {
            view?.findSystemMsgV(msgList)
        }

        override fun channelListH(mutableList: MutableList<ChannelBean>) {

        }

    }

    fun findSystemMsgP(context: Context, commonPageHttpBean: CommonPageHttpBean) {
        createModel(SysMsgModel()).let {
            it.modelHandler = userMessageHandler
            it. findSystemMsgM(context, commonPageHttpBean)
        }
    }
}
