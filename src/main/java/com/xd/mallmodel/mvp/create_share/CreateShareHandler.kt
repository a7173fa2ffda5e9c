/*
 * Declares the three results a share request can report: a promo image URL, goods share data and
 * register page data.
 */
package com.xd.mallmodel.mvp.create_share

import com.xd.mallmodel.been.json.GoodsShareBean
import com.torsavan.provider.been.json.RegisterPageBean
import com.torsavan.provider.mvp.MainBaseHandler

interface CreateShareHandler : MainBaseHandler {
    fun shareAppPromoCodeH(imageUrl: String)

    fun goodsShareH(goodsShareBean: GoodsShareBean)

    fun registerPageH(registerPageBean: RegisterPageBean)
}
