/*
 * Screen contract that receives the fetched system message list, which may be empty.
 */
package com.xd.liemoneylife.mvp.system.user_message

import client.torsavan_overseas.base.mvp.view.IBaseView
import com.xd.liemoneylife.been.json.SysMsgBean

interface SysMsgView: IBaseView {
    fun findSystemMsgV(msgList: MutableList<SysMsgBean>)
}
