/*
 * Binds one product row per GoodsBeen. It first builds a list of label entries (coupon, discount,
 * commission) and hands it to a nested horizontal RecyclerView. It then fills in the image, name,
 * struck-through market price, vip price and an optional monthly sales line.
 */
package com.xd.mallmodel.ui.adapter

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.ext.strToWan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.torsavan.provider.been.json.CouponInfo
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.ui.adapter.LabelAdapter
import com.torsavan.provider.util.PictureUtil

import java.text.DecimalFormat

class ProductNormalAdapter(res: Int = R.layout.item_product_normal) :
    BaseQuickAdapter<GoodsBeen, BaseViewHolder>(res, null) {
  /**
   * Reassigned on every convert, so this field only points at the adapter of the most recently
   * bound row and holds no per-row state.
   */
  private var labelAdapter = LabelAdapter()


  override fun convert(holder: BaseViewHolder, item: GoodsBeen) {
    holder.itemView.findViewById<RecyclerView>(R.id.rv_label).visibility = View.VISIBLE
    holder.itemView.findViewById<RecyclerView>(R.id.rv_label).layoutManager =
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    // A fresh LabelAdapter per bind gives each row's nested list its own data. A single shared
    // adapter would make every visible row show the labels of the last bound item.
    labelAdapter = LabelAdapter()
    holder.itemView.findViewById<RecyclerView>(R.id.rv_label).adapter = labelAdapter
    // Labels are appended in a fixed order of types 1, 3, 2. When the list stays empty, the nested
    // list remains visible but shows nothing.
    var list: ArrayList<CouponInfo> = ArrayList()
    if (item.couponInfo != null && !item.couponInfo?.fav.isNullOrEmpty()) {
      var couponInfo = CouponInfo()
      couponInfo.fav = item.couponInfo?.fav
      couponInfo.type = 1
      list.add(couponInfo)
    }
    if (!item.discount.isNullOrEmpty() && item.channelId == 1) {
      var couponInfo = CouponInfo()
      // Discount is scaled by 10 and formatted with "#.0". For example, "0.85" becomes 8.5 and
      // shows "8.5", while "0.05" becomes 0.5 and shows ".5" because # drops the leading zero.
      couponInfo.fav = DecimalFormat("#.0").format(item.discount?.toDouble()?.times(10))
      couponInfo.type = 3
      list.add(couponInfo)
    }
    if (!item.commission.isNullOrEmpty()) {
      var couponInfo = CouponInfo()
      couponInfo.fav = item.commission
      couponInfo.type = 2
      list.add(couponInfo)
    }
    labelAdapter.setList(list)
    labelAdapter.notifyDataSetChanged()
    PictureUtil.load10Round(holder.itemView.findViewById(R.id.iv_item_product_normal_image),
        item.goodsMainPicture,
        context)
    holder.itemView.findViewById<TextView>(R.id.tv_item_product_normal_name).text =
        item.goodsName
    holder.itemView.findViewById<TextView>(R.id.tv_item_product_normal_market_price).text =
        "原价 ¥" + item.marketPrice
    // Assignment replaces any existing paint flags on the view with just strike-through and
    // anti-alias, rather than adding to them.
    holder.itemView.findViewById<TextView>(R.id.tv_item_product_normal_market_price).paintFlags =
        Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    holder.itemView.findViewById<TextView>(R.id.tv_item_product_normal_rel_price).text =
        item.vipPrice
    // The volume line is hidden when volume is null or empty. It is set visible explicitly
    // otherwise, because a recycled row may have been hidden earlier.
    if (!item.volume.isNullOrEmpty()) {
      holder.itemView.findViewById<TextView>(R.id.tv_item_product_normal_volume).visibility =
          View.VISIBLE
      holder.itemView.findViewById<TextView>(R.id.tv_item_product_normal_volume).text =
          "月销 " + item.volume.strToWan()
    } else {
      holder.itemView.findViewById<TextView>(R.id.tv_item_product_normal_volume).visibility =
          View.GONE
    }
  }
}
