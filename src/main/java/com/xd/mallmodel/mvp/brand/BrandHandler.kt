/*
 * Callback through which BrandModel passes the parsed brand goods list to BrandPresenter.
 */
package com.xd.mallmodel.mvp.brand

import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.mvp.MainBaseHandler

interface BrandHandler : MainBaseHandler {
    fun goodsBrandListH(goodsList: List<GoodsBeen>)
}
