/*
 * Declares the callbacks through which the search model hands back parsed goods, category,
 * goods-owner and hot-tag lists. The presenter implements them and passes each list on to the
 * view.
 */
package com.xd.mallmodel.mvp.searchmall

import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.xd.mallmodel.been.json.HotTagBean
import com.torsavan.provider.been.json.CategoryBeen
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.mvp.MainBaseHandler

interface SearchMallHandler : MainBaseHandler {
    fun goodsListH(goodsList: MutableList<GoodsBeen>)
    fun categoryListH(categoryList: MutableList<CategoryBeen>)
    fun goodsOwnerListH(goodsOwnerList: MutableList<GoodsOwnerBeen>)
    fun goodsHotListH(hotList: MutableList<HotTagBean>)
}
