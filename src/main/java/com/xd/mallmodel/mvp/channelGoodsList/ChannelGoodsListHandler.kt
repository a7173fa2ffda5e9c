/*
 * Declares the callback that a channel goods list request uses to report its parsed goods.
 */
package com.xd.mallmodel.mvp.channelGoodsList

import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.mvp.MainBaseHandler

interface ChannelGoodsListHandler : MainBaseHandler {

    fun goodsListH(goodsList: MutableList<GoodsBeen>)
}
