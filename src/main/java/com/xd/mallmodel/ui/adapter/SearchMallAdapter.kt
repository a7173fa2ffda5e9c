/*
 * Binds each GoodsBeen to one row of the item_search_mall layout. Text and price fields come
 * straight from the item, and the main picture is loaded with rounded corners. Up to three labels
 * go into a nested horizontal RecyclerView, built as CouponInfo entries in a fixed order: coupon,
 * then discount, then commission. Every view is reassigned on each bind because rows are recycled.
 */
package com.xd.mallmodel.ui.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.ext.Cut00
import client.torsavan_overseas.base.ext.isNotNullOrEmpty
import client.torsavan_overseas.base.ext.strToWan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.torsavan.provider.been.json.CouponInfo
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.ui.adapter.LabelAdapter
import com.torsavan.provider.util.PictureUtil

import java.text.DecimalFormat

class SearchMallAdapter @JvmOverloads constructor(res: Int = R.layout.item_search_mall) :
    BaseQuickAdapter<GoodsBeen, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: GoodsBeen) {
        holder.itemView.findViewById<TextView>(R.id.tv_item_search_channel_name).text = item.channelName
        PictureUtil.load10Round(
            holder.itemView.findViewById<ImageView>(R.id.iv_item_search),
            item.goodsMainPicture,
            context
        )
        holder.itemView.findViewById<TextView>(R.id.tv_item_search_name).text = item.goodsName.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_item_search_market_price).text = "原价 ¥${item.marketPrice.Cut00()}"
        // Assigning the flags replaces any others on the paint, so only strike-through and
        // anti-aliasing remain after each bind.
        holder.itemView.findViewById<TextView>(R.id.tv_item_search_market_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //中划线
        holder.itemView.findViewById<TextView>(R.id.tv_item_search_real_price).text = item.vipPrice.Cut00()
        holder.itemView.findViewById<TextView>(R.id.tv_item_search_volume).text = "已售 ${item.volume.strToWan()}"
        val rvLabel = holder.itemView.findViewById<RecyclerView>(R.id.rv_label)
        // A new layout manager and LabelAdapter are attached on every bind, so a recycled row
        // never keeps the labels of the item it showed before.
        rvLabel.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val labelAdapter = LabelAdapter()
        rvLabel.adapter = labelAdapter
        val labelList: ArrayList<CouponInfo> = arrayListOf()
        if (item.couponInfo != null) {
            // The coupon label needs both a couponInfo object and a non-empty fav; only fav is
            // copied into the new entry, tagged type 1.
            if (item.couponInfo?.fav.isNotNullOrEmpty()) {
                val couponInfo = CouponInfo()
                couponInfo.fav = item.couponInfo?.fav
                couponInfo.type = 1
                labelList.add(couponInfo)
            }
        }
        if (!item.discount.isNullOrEmpty()) {
            // The discount label is added only for items whose channelId is 1.
            if ( item.channelId==1) {
                val discount = CouponInfo()
                var df = DecimalFormat("#.0")
                // The discount is multiplied by ten and formatted to one decimal: "0.85" becomes
                // 8.5 and shows as "8.5", while "0.05" becomes 0.5 and shows as ".5", since the
                // integer digit in the #.0 pattern is optional.
                var value: String = df.format(item.discount?.toDouble()?.times(10))
                discount.fav = value
                discount.type = 3
                labelList.add(discount)
            }
        }
        if (!item.commission.isNullOrEmpty()) {
            val cash = CouponInfo()
            cash.fav = item.commission
            cash.type =  2
            labelList.add(cash)
        }
        // Visibility is set in both branches so that a recycled row which showed labels is hidden
        // again when this item has none.
        if (labelList.size > 0) {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_label).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_label).visibility = View.GONE
        }
        labelAdapter.setList(labelList)
        labelAdapter.notifyDataSetChanged()
    }
}
