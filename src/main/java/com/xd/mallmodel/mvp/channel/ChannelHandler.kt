/*
 * Callbacks that ChannelModel uses to hand third-level categories, goods and banner ads to
 * ChannelPresenter, alongside base handler methods such as showToast.
 */
package com.xd.mallmodel.mvp.channel

import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.been.json.CategoryThirdBeen
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.mvp.MainBaseHandler

interface ChannelHandler : MainBaseHandler {
    fun goodsCategoryThirdListH(categoryThirds: MutableList<CategoryThirdBeen>)

    fun goodsListH(goodsList: MutableList<GoodsBeen>)

    fun goodsAdListByTypeH(banners: MutableList<BannerBeen>)
}
