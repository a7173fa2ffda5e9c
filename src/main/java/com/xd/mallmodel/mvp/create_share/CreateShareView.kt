/*
 * Declares the callbacks a share screen implements. registerPageV has an empty default body, so
 * implementers may leave it out.
 */
package com.xd.mallmodel.mvp.create_share

import client.torsavan_overseas.base.mvp.view.IBaseView
import com.xd.mallmodel.been.json.GoodsShareBean
import com.torsavan.provider.been.json.RegisterPageBean

interface CreateShareView : IBaseView {

    fun shareAppPromoCodeV(imageUrl: String)

    fun goodsShareV(goodsShareBean: GoodsShareBean)

    fun registerPageV(registerPageBean: RegisterPageBean) {

    }
}
