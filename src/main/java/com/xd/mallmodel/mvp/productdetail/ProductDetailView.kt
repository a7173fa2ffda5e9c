/*
 * Lists the screen-side callbacks that ProductDetailPresenter's handler invokes, one per response
 * type. Four receive parsed data, and the two favorite callbacks signal success without data.
 */
package com.xd.mallmodel.mvp.productdetail

import client.torsavan_overseas.base.mvp.view.IBaseView

import com.xd.mallmodel.been.json.GoodsAuthBeen
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.been.json.UrlGenerateBeen

interface ProductDetailView: IBaseView{
    fun goodsOwnerV(goodsOwnerBeen: GoodsOwnerBeen)
    fun goodsV(goodsBeen: GoodsBeen)
    fun goodsUrlGenerateV(urlGenerateBeen: UrlGenerateBeen)
    fun goodsAuthV(goodsAuthBeen: GoodsAuthBeen)
    fun saveFavoriteGoodsV()
    fun deleteFavoriteGoodsV()
}
