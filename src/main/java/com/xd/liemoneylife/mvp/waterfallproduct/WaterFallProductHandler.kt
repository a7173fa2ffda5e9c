/*
 * Callback contract through which the waterfall model delivers parsed goods lists and goods owner
 * lists.
 */
package com.xd.liemoneylife.mvp.waterfallproduct

import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.mvp.MainBaseHandler

interface WaterFallProductHandler: MainBaseHandler {
    fun goodsListH(goodsList: MutableList<GoodsBeen>)

    fun goodsOwnerListH(goodsOwnerList: MutableList<GoodsOwnerBeen>)
}
