/*
 * Screen contract that receives the brand goods list from BrandPresenter.
 */
package com.xd.mallmodel.mvp.brand

import client.torsavan_overseas.base.mvp.view.IBaseView

import com.torsavan.provider.been.json.GoodsBeen

interface BrandView : IBaseView {
    fun goodsBrandListV(goodsList: List<GoodsBeen>)
}
