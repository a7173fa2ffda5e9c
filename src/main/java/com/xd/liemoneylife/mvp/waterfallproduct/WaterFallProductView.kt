/*
 * Screen contract that receives goods lists, which may include a guide entry, and goods owner
 * lists.
 */
package com.xd.liemoneylife.mvp.waterfallproduct

import client.torsavan_overseas.base.mvp.view.IBaseView
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.torsavan.provider.been.json.GoodsBeen

interface WaterFallProductView: IBaseView {
    fun goodsListV(goodsList: MutableList<GoodsBeen>)

    fun goodOwnerListV(goodsOwnerList: MutableList<GoodsOwnerBeen>)
}
