/*
 * Opens the product detail route when a view is clicked, passing the share item's fields as string
 * extras.
 */
package com.xd.liemoneylife.ui.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.xd.liemoneylife.been.json.ShareBeen

class ShareItemClickListener(private val item: ShareBeen):View.OnClickListener{
    override fun onClick(v: View?) {
        // Non-string fields go through toString, so every extra is put as a String. The clicked
        // view itself is not used.
        ARouter.getInstance().build("/mall/ProductDetailFragment")
            .withString("goodsId", item.goodsId)
            .withString("cid", item.channelId)
            .withString("volume", item.salesVolume)
            .withString("fav", item.fav.toString())
            .withString("couponStartTime", item.couponStartTime.toString())
            .withString("couponEndTime", item.couponEndTime.toString())
            .withString("commission", item.commission.toString())
            .withString("itemUrl", item.itemClickUrl)
            .withString("categoryId", item.categoryId)
            .withString("volume", item.salesVolume)
            .navigation()
    }
}
