/*
 * Callback contract through which the system message model delivers its parsed message list.
 */
package com.xd.liemoneylife.mvp.system.user_message

import com.xd.liemoneylife.been.json.SysMsgBean
import com.torsavan.provider.mvp.MainBaseHandler

interface SysMsgHandler: MainBaseHandler {
    fun findSystemMsgH(msgList: MutableList<SysMsgBean>)

}
