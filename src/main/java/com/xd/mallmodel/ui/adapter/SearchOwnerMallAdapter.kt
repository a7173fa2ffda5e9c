/*
 * Fills the same item_search_mall row layout as the other search adapter, but from GoodsOwnerBeen
 * items, and always shows a fixed channel title instead of one taken from the item. Prices are
 * shown exactly as the item holds them, with no formatting step. At most two labels, a coupon
 * amount and a cash value, go into the nested horizontal label list, and its container is hidden
 * when both are absent.
 */
package com.xd.mallmodel.ui.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.ext.strToWan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.torsavan.provider.been.json.CouponInfo
import com.torsavan.provider.ui.adapter.LabelAdapter
import com.torsavan.provider.util.PictureUtil

class SearchOwnerMallAdapter @JvmOverloads constructor(res: Int = R.layout.item_search_mall) :
    BaseQuickAdapter<GoodsOwnerBeen, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: GoodsOwnerBeen) {
        holder.itemView.findViewById<TextView>(R.id.tv_item_search_channel_name).text = "自营"
        PictureUtil.load10Round(
            holder.itemView.findViewById<ImageView>(R.id.iv_item_search),
            item.images,
            context
        )
        holder.itemView.findViewById<TextView>(R.id.tv_item_search_name).text = item.goodsName
        holder.itemView.findViewById<TextView>(R.id.tv_item_search_market_price).text = "原价 ¥${item.marketPrice}"
        holder.itemView.findViewById<TextView>(R.id.tv_item_search_market_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //中划线
        holder.itemView.findViewById<TextView>(R.id.tv_item_search_real_price).text = item.specPrice
        holder.itemView.findViewById<TextView>(R.id.tv_item_search_volume).text = "月销 ${item.salesVolume.strToWan()}"
        val rvLabel = holder.itemView.findViewById<RecyclerView>(R.id.rv_label)
        // The label list and its adapter are rebuilt on every bind, so a recycled row never shows
        // an earlier item's labels.
        rvLabel.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val labelAdapter = LabelAdapter()
        rvLabel.adapter = labelAdapter
        val labelList: ArrayList<CouponInfo> = arrayListOf()

        // The coupon label needs only a non-null couponAmount in goodsCouponVO; that value is
        // copied as is into a type 1 entry.
        if (item?.goodsCouponVO?.couponAmount!=null) {
                val couponInfo = CouponInfo()
                couponInfo.fav = item.goodsCouponVO?.couponAmount
                couponInfo.type = 1
            labelList.add(couponInfo)
        }
        // The cash value becomes the type 2 label and must be neither null nor empty.
        if (!item.cashValue.isNullOrEmpty()) {
            val cash = CouponInfo()
            cash.fav = item.cashValue
            cash.type =  2
            labelList.add(cash)
        }
        // Visibility is set in both branches so a recycled row does not keep the previous item's
        // label strip.
        if (labelList.size > 0) {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_label).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_label).visibility = View.GONE
        }
        labelAdapter.setList(labelList)
        labelAdapter.notifyDataSetChanged()
    }
}
