/*
 * Binds one GoodsOwnerBeen to a waterfall grid cell each time BaseQuickAdapter calls convert. It
 * fills a fixed channel label, the image through PictureUtil, the name, the struck-through market
 * price, the spec price, the points text and the sales text. It also builds a horizontal label
 * list from the item's coupon amount and cash value, and hides the label row when neither is
 * present. Every view is looked up by id on each bind, so no state is kept between rows.
 */
package com.xd.liemoneylife.ui.adapter

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.ext.strToWan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shehuan.niv.NiceImageView
import com.xd.liemoneylife.R
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.torsavan.provider.been.json.CouponInfo
import com.torsavan.provider.ui.adapter.LabelAdapter
import com.torsavan.provider.util.PictureUtil

import java.util.ArrayList

/**
 * The layout defaults to item_water_fall; any layout passed in must contain every id that convert
 * looks up, or findViewById returns null and the property assignments throw.
 */
class WaterFallOwnerAdapter(@LayoutRes res: Int = R.layout.item_water_fall) :
    BaseQuickAdapter<GoodsOwnerBeen, BaseViewHolder>(res) {
    /**
     * 适配器
     * @param holder BaseViewHolder
     * @param item GoodsOwnerBeen
     */
    override fun convert(holder: BaseViewHolder, item: GoodsOwnerBeen) {
        holder.itemView.findViewById<TextView>(R.id.tv_channel_name).text = "自营"
        holder.itemView.findViewById<LinearLayout>(R.id.ll_item_water_content).visibility =
            View.VISIBLE
        val ivItemWaterFall =
            holder.itemView.findViewById<NiceImageView>(R.id.iv_item_water_fall)
        //加载图片
        PictureUtil.loadCommissionImg(
            ivItemWaterFall, item.images,
            context
        )
        // Twelve leading spaces push the start of the name's first line to the right.
        holder.itemView.findViewById<TextView>(R.id.tv_water_fall_name).text =
            "            " + item.goodsName
        //原价
        holder.itemView.findViewById<TextView>(R.id.tv_water_market_price).text =
            "原价 ¥" + item.marketPrice
        //中划线
        holder.itemView.findViewById<TextView>(R.id.tv_water_market_price).paintFlags =
            Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        //实际价格
        holder.itemView.findViewById<TextView>(R.id.tv_water_real_price).text =
            item.specPrice
        //积分
        holder.itemView.findViewById<LinearLayout>(R.id.ll_item_water_scare).visibility =
            View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_item_water_integral).text =
            "赠送" + item.givePoint + "个积分"
        holder.itemView.findViewById<TextView>(R.id.tv_water_sales_volume).text =
            "已售 " + item.salesVolume.strToWan()
        //标签
        holder.itemView.findViewById<RecyclerView>(R.id.rv_label).layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        // A new LabelAdapter on every bind means a recycled row never keeps the previous item's
        // labels.
        var adapter = LabelAdapter()
        holder.itemView.findViewById<RecyclerView>(R.id.rv_label).adapter = adapter
        val labelList = ArrayList<CouponInfo>()
        // A null goodsCouponVO makes the safe call yield null, so no coupon label is added; with
        // both a coupon amount and a non-empty cash value the list holds two labels, type 1 first,
        // then type 2.
        if (item.goodsCouponVO?.couponAmount!=null){
            val couponInfo = CouponInfo()
            couponInfo.fav = item.goodsCouponVO?.couponAmount
            couponInfo.type = 1
            labelList.add(couponInfo)
        }

        if (item.cashValue.isNullOrEmpty().not()){
            val couponInfo = CouponInfo()
            couponInfo.fav = item.cashValue
            couponInfo.type = 2
            labelList.add(couponInfo)
        }
        // When the list is empty the label row is set to GONE rather than INVISIBLE, so it takes
        // no space in the cell.
        if (labelList.size > 0) {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_label).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_label).visibility = View.GONE
        }
        adapter.setList(labelList)
        adapter.notifyDataSetChanged()
    }
}
