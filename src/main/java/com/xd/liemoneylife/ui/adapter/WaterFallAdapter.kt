/*
 * RecyclerView binding for goods cards. convert first sets the visibility of the parts a guide
 * card hides. It then either fills the guide card and returns early, or loads the picture, name,
 * struck-through market price, VIP price, sales count and a label row. Visibility is set in both
 * directions on every bind because holders are recycled between guide and goods cards.
 */
package com.xd.liemoneylife.ui.adapter

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.torsavan_overseas.base.ext.strToWan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shehuan.niv.NiceImageView
import com.xd.liemoneylife.R
import com.torsavan.provider.been.json.CouponInfo
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.ui.adapter.LabelAdapter
import com.torsavan.provider.util.PictureUtil

/**
 * Binds a GoodsBeen into the item_water_fall card; the new-user guide placeholder shows only its
 * title.
 */
class WaterFallAdapter : BaseQuickAdapter<GoodsBeen, BaseViewHolder>(R.layout.item_water_fall) {
    override fun convert(holder: BaseViewHolder, item: GoodsBeen) {
        // A null newGuideStatus counts as an ordinary goods card.
        val guide = item.newGuideStatus == true
        val visibility = if (guide) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_channel_name).apply {
            text = item.channelName
            this.visibility = visibility
        }
        holder.itemView.findViewById<LinearLayout>(R.id.ll_item_water_content).visibility = visibility
        // This block stays hidden on every card, guide or not.
        holder.itemView.findViewById<LinearLayout>(R.id.ll_item_water_scare).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_water_sales_volume).visibility = visibility
        val ivItemWaterFall = holder.itemView.findViewById<NiceImageView>(R.id.iv_item_water_fall)
        if (guide) {
            // Clearing the drawable keeps a recycled holder from showing the previous goods'
            // picture.
            ivItemWaterFall.setImageDrawable(null)
            holder.itemView.findViewById<TextView>(R.id.tv_water_fall_name).text = "新人教程"
            // Only the label container is hidden. rv_label keeps whatever adapter it last had, but
            // it is not visible.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_label).visibility = View.GONE
            return
        }
        PictureUtil.loadCommissionImg(ivItemWaterFall, item.goodsMainPicture, context)
        holder.itemView.findViewById<TextView>(R.id.tv_water_fall_name).text = "            " + item.goodsName
        holder.itemView.findViewById<TextView>(R.id.tv_water_market_price).apply {
            text = "原价 ¥" + item.marketPrice
            // Assigning paintFlags replaces all existing flags with anti-aliasing plus
            // strike-through.
            paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        }
        holder.itemView.findViewById<TextView>(R.id.tv_water_real_price).text = item.vipPrice
        holder.itemView.findViewById<TextView>(R.id.tv_water_sales_volume).text = "已售 " + item.volume.strToWan()
        //标签：优惠券 1，返现 2
        val labelList = ArrayList<CouponInfo>()
        // The coupon label is added before the cash-back label, so it always comes first. For
        // example, couponName "3元" and commission "1.5" give two labels, types 1 then 2. An empty
        // couponName leaves only the commission label.
        if (!item.couponInfo?.couponName.isNullOrEmpty()) {
            labelList.add(CouponInfo().apply { fav = item.couponInfo?.couponName; type = 1 })
        }
        if (!item.commission.isNullOrEmpty()) {
            labelList.add(CouponInfo().apply { fav = item.commission; type = 2 })
        }
        // With no labels the row is hidden, but the adapter below is still attached with the empty
        // list.
        holder.itemView.findViewById<LinearLayout>(R.id.ll_label).visibility =
            if (labelList.size > 0) View.VISIBLE else View.GONE
        // A new LabelAdapter on each bind, so a recycled card never shows another card's labels.
        val adapter = LabelAdapter()
        holder.itemView.findViewById<RecyclerView>(R.id.rv_label).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
        }
        adapter.setList(labelList)
    }
}
