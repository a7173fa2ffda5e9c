/*
 * Callback through which GainMsgModel delivers a page of earnings messages, empty on failure.
 */
package com.xd.liemoneylife.mvp.system.system_message

import com.xd.liemoneylife.been.json.GainMsgBean
import com.torsavan.provider.mvp.MainBaseHandler

interface GainMsgHandler: MainBaseHandler {
    fun findGainMsgH(gainMsgList: MutableList<GainMsgBean>)
}
