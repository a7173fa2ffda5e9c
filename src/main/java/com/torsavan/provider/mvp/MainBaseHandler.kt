/*
 * Handler callback that receives parsed channel lists. The empty default body lets implementers
 * ignore it.
 */
package com.torsavan.provider.mvp

import client.xiudian_overseas.base.mvp.handler.BaseHandler

import com.torsavan.provider.been.json.ChannelBean

interface MainBaseHandler: BaseHandler{
    fun channelListH(mutableList: MutableList<ChannelBean>) { }
}
