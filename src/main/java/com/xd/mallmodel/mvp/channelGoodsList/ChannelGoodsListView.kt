/*
 * Declares how the screen receives the goods list that a presenter loads.
 */
package com.xd.mallmodel.mvp.channelGoodsList

import client.torsavan_overseas.base.mvp.view.IBaseView
import com.torsavan.provider.been.json.GoodsBeen

interface ChannelGoodsListView : IBaseView {
    fun goodsListV(goodsList: MutableList<GoodsBeen>)
}
