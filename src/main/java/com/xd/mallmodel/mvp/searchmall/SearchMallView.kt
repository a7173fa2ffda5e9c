/*
 * Lists the display callbacks the search screen implements. The presenter calls them with channel,
 * goods, category, goods-owner and hot-tag lists, and the channel list always arrives led by an id
 * -1 entry.
 */
package com.xd.mallmodel.mvp.searchmall

import client.torsavan_overseas.base.mvp.view.IBaseView

import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.xd.mallmodel.been.json.HotTagBean
import com.torsavan.provider.been.json.CategoryBeen
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.GoodsBeen

interface SearchMallView : IBaseView {
    fun channelListV(channels: MutableList<ChannelBean>)
    fun goodsListV(goodsList: MutableList<GoodsBeen>)
    fun categoryListV(categoryList: MutableList<CategoryBeen>)
    fun goodOwnerListV(goodsOwnerList: MutableList<GoodsOwnerBeen>)
    fun goodsHotListV(hotList: MutableList<HotTagBean>)
}
