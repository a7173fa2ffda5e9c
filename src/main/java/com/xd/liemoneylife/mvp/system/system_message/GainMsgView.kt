/*
 * View side of GainMsgPresenter, which hands it each loaded GainMsgBean list.
 */
package com.xd.liemoneylife.mvp.system.system_message

import client.torsavan_overseas.base.mvp.view.IBaseView
import com.xd.liemoneylife.been.json.GainMsgBean

interface GainMsgView: IBaseView {
    fun findGainMsgV(gainMsgList: MutableList<GainMsgBean>)
}
