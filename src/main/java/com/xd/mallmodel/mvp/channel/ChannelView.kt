/*
 * Screen contract that receives third-level categories, goods and banner ads from
 * ChannelPresenter; each list may be empty, and failures arrive through the base view's showToast.
 */
package com.xd.mallmodel.mvp.channel

import client.torsavan_overseas.base.mvp.view.IBaseView

import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.been.json.CategoryThirdBeen
import com.torsavan.provider.been.json.GoodsBeen

interface ChannelView : IBaseView {
    fun goodsCategoryThirdListV(categoryThirds: MutableList<CategoryThirdBeen>)

    fun goodsListV(goodsList: MutableList<GoodsBeen>)

    fun goodsAdListByTypeV(banners: MutableList<BannerBeen>)
}
