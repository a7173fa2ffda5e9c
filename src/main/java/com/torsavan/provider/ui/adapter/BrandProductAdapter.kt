/*
 * Binds goods rows for a brand product list. For each item, convert fills the channel and goods
 * names and shows the dividing line only when type is "1". It then builds up to three CouponInfo
 * labels and hands them to a new LabelAdapter in a horizontal list. Last, it loads the main
 * picture and fills the struck-through market price, the VIP price and the monthly volume.
 */
package com.torsavan.provider.ui.adapter

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.ext.strToWan
import client.xiudian_overseas.base.util.CommonUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shehuan.niv.NiceImageView
import com.torsavan.provider.R
import com.torsavan.provider.been.json.CouponInfo
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.util.PictureUtil

import java.text.DecimalFormat

class BrandProductAdapter(res: Int = R.layout.item_brand_adapter,var type:String? = "1"): BaseQuickAdapter<GoodsBeen, BaseViewHolder>(res,null) {
    /**
     * Replaced on every convert, so after binding it only points at the adapter of the row bound
     * last.
     */
    private var labelAdapter = LabelAdapter()
    override fun convert(holder: BaseViewHolder, item: GoodsBeen) {
        holder.itemView.findViewById<TextView>(R.id.tv_channel_name).text = item.channelName
        // The name text is built from the channel name's length, 0 when that is null, and the
        // goods name, empty when null.
        holder.itemView.findViewById<TextView>(R.id.tv_item_product_normal_name).text = CommonUtil.getSpaceStr(item.channelName?.length?:0,item.goodsName?:"")
        // A null type or any value other than "1" hides the dividing line.
        if (type == "1") {
            holder.itemView.findViewById<View>(R.id.v_dividing).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<View>(R.id.v_dividing).visibility = View.GONE
        }
        holder.itemView.findViewById<RecyclerView>(R.id.rv_label).visibility = View.VISIBLE
        holder.itemView.findViewById<RecyclerView>(R.id.rv_label).layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        // A new adapter per row keeps recycled rows from sharing one label list.
        labelAdapter = LabelAdapter()
        holder.itemView.findViewById<RecyclerView>(R.id.rv_label).adapter = labelAdapter
        val list = ArrayList<CouponInfo>()
        // Labels are added in the order coupon (type 1), discount (type 3), commission (type 2),
        // and each is skipped when its value is null or empty. LabelAdapter picks the text and
        // colours from type.
        if (item.couponInfo != null && !item.couponInfo?.fav.isNullOrEmpty()){
            val couponInfo = CouponInfo()
            couponInfo.fav = item.couponInfo?.fav
            couponInfo.type = 1
            list.add(couponInfo)
        }
        // Only channelId 1 gets a discount label. The value is multiplied by 10 and formatted with
        // one decimal, so "0.85" gives 8.5 and shows as "8.5". A non-numeric string throws
        // NumberFormatException.
        if (!item.discount.isNullOrEmpty() && item.channelId == 1){
            val couponInfo = CouponInfo()
            val decimalFormat = DecimalFormat("#.0")
            couponInfo.fav = decimalFormat.format(item.discount!!.toDouble() * 10)
            couponInfo.type = 3
            list.add(couponInfo)
        }
        if (!item.commission.isNullOrEmpty()){
            val couponInfo = CouponInfo()
            couponInfo.fav = item.commission
            couponInfo.type = 2
            list.add(couponInfo)
        }
        labelAdapter.setList(list)
        labelAdapter.notifyDataSetChanged()
        PictureUtil.load10Round(holder.itemView.findViewById<NiceImageView>(R.id.iv_item_product_normal_image), item.goodsMainPicture,context)
        holder.itemView.findViewById<TextView>(R.id.tv_item_product_normal_market_price).text = "原价 ¥${item.marketPrice}"
        // Assigning paintFlags replaces any flags the TextView already had, leaving only
        // strike-through and anti-aliasing.
        holder.itemView.findViewById<TextView>(R.id.tv_item_product_normal_market_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        holder.itemView.findViewById<TextView>(R.id.tv_item_product_normal_rel_price).text = item.vipPrice
        val tvVolume = holder.itemView.findViewById<TextView>(R.id.tv_item_product_normal_volume)
        if (item.volume.isNullOrEmpty()){
            tvVolume.visibility = View.GONE
            tvVolume.text = "月销 ${item.volume.strToWan()}"
        }else{
            tvVolume.visibility = View.VISIBLE
            tvVolume.text = "月销 ${item.volume.strToWan()}"
        }
    }
}
