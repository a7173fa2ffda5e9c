/*
 * Declares the callbacks through which ProductDetailModel hands back parsed product-detail
 * responses. ProductDetailPresenter implements them and forwards each one to ProductDetailView.
 */
package com.xd.mallmodel.mvp.productdetail

import com.xd.mallmodel.been.json.GoodsAuthBeen
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.been.json.UrlGenerateBeen
import com.torsavan.provider.mvp.MainBaseHandler

interface ProductDetailHandler : MainBaseHandler {
    fun goodsOwnerH(goodsOwnerBeen: GoodsOwnerBeen)
    fun goodsH(goodsBeen: GoodsBeen)
    fun goodsUrlGenerateH(urlGenerateBeen: UrlGenerateBeen)
    fun goodsAuthH(goodsAuthBeen: GoodsAuthBeen)
    fun saveFavoriteGoodsH()
    fun deleteFavoriteGoodsH()
}
