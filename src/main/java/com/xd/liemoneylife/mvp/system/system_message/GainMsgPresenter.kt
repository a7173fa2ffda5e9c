/*
 * Loads one page of GainMsgBean entries for the attached view. findGainMsgP builds a GainMsgModel
 * through createModel, gives it the shared gainMsgHandler and starts the request. The model's
 * result reaches the view's findGainMsgV, and is dropped when no view is attached.
 */
package com.xd.liemoneylife.mvp.system.system_message

import android.content.Context
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import com.xd.liemoneylife.been.json.GainMsgBean
import com.torsavan.provider.been.http.CommonPageHttpBean

class GainMsgPresenter: BasePresenter<GainMsgView>() {
    private val gainMsgHandler = object : GainMsgHandler {
        override fun findGainMsgH(gainMsgList: MutableList<GainMsgBean>) {
            view?.findGainMsgV(gainMsgList)
        }
    }

    fun findGainMsgP(context: Context, commonPageHttpBean: CommonPageHttpBean) {
        createModel(GainMsgModel()).let {
            it.modelHandler = gainMsgHandler
            it.findGainMsgM(context, commonPageHttpBean)
        }
    }
}
