package com.xd.mallmodel.mvp.searchmall

import client.torsavan_overseas.base.mvp.view.IBaseView

import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.xd.mallmodel.been.json.HotTagBean
import com.torsavan.provider.been.json.CategoryBeen
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.GoodsBeen

/**
 * Screen-side receivers; the list given to channelListV always starts with the 全网 entry the
 * presenter adds.
 */
interface SearchMallView : IBaseView {
    fun channelListV(channels: List<ChannelBean>)
    fun goodsListV(goodsList: List<GoodsBeen>)
    fun categoryListV(categoryList: List<CategoryBeen>)
    fun goodOwnerListV(goodsOwnerList: List<GoodsOwnerBeen>)
    fun goodsHotListV(hotList: List<HotTagBean>)
}
