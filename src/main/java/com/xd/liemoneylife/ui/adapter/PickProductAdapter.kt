/*
 * Binds LimitedBean items into one of two panels in the same cell. An item flagged isLast shows
 * the "more" panel; any other item shows the product picture, name and price.
 */
package com.xd.liemoneylife.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import client.torsavan_overseas.base.ext.Cut00
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shehuan.niv.NiceImageView
import com.xd.liemoneylife.R
import com.xd.mallmodel.been.json.LimitedBean
import com.torsavan.provider.util.PictureUtil

class PickProductAdapter(res:Int): BaseQuickAdapter<LimitedBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: LimitedBean) {
        // Only an explicit true counts here, so a false or null isLast takes the product branch.
        // Each branch sets both panels because a recycled holder keeps the visibility left by its
        // previous item.
        if (item.isLast==true){
            holder.itemView.findViewById<LinearLayout>(R.id.ll_limited_more).apply {
                visibility=View.VISIBLE
            }
            holder.itemView.findViewById<LinearLayout>(R.id.ll_limited_product).apply {
                // INVISIBLE keeps the hidden panel's layout space instead of collapsing it.
                visibility=View.INVISIBLE
            }

        }
        else {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_limited_more).apply {
                visibility=View.INVISIBLE
            }
            holder.itemView.findViewById<LinearLayout>(R.id.ll_limited_product).apply {
                visibility=View.VISIBLE
            }
            holder.itemView.findViewById<NiceImageView>(R.id.iv_pick_product).apply {
                // A missing main picture is passed to the loader as an empty string.
                PictureUtil.load10Round(this, item.goodsMainPicture?:"", this@PickProductAdapter.context)
            }
            holder.itemView.findViewById<TextView>(R.id.tv_pick_product_name).apply {
                text=item.goodsName
            }
            holder.itemView.findViewById<TextView>(R.id.tv_pick_product_price).apply {
                // The price text returned by Cut00 is padded with one space on each side.
                text=" ${item.skillPrice.Cut00()} "
            }

        }

    }
}
