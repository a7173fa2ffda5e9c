/*
 * Binds one limited-time sale product per row: it shows the name, a struck-through original price,
 * the sale price and the main picture, then sets the buy button, rate text and progress bar from
 * the item's soldOut state. The progress bar's cover width and the "已抢…%" text both come from
 * skillRatio. That value is read only after the soldOut branch, because state 3 overwrites it.
 * Each row also gets a horizontal LabelAdapter, which is filled with up to two coupon labels built
 * from couponMoney and cashValue.
 */
package com.xd.mallmodel.ui.adapter

import android.graphics.Paint
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.ext.Cut00
import client.xiudian_overseas.base.util.CommonUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.LimitedBean
import com.torsavan.provider.been.json.CouponInfo
import com.torsavan.provider.ui.adapter.LabelAdapter
import com.torsavan.provider.util.PictureUtil
import com.torsavan.provider.widget.RoundCornerImageView

/**
限时商城列表
 **/
class LimitTimeMallAdapter(res: Int = R.layout.item_limited_time_mall) :
    BaseQuickAdapter<LimitedBean, BaseViewHolder>(res, null) {
    /**
     * Holds the label adapter of the row bound most recently. The first bind replaces this initial
     * instance.
     */
    private var  labelAdapter : LabelAdapter = LabelAdapter()
    /**
     * Runs for every bind, including when a recycled holder is reused, so each view state set
     * below must be set again for each item.
     */
    override fun convert(holder: BaseViewHolder, item: LimitedBean) {
        holder.itemView.findViewById<TextView>(R.id.tvItemLimitedProductName).text =
            item.goodsName
        holder.itemView.findViewById<TextView>(R.id.tv_item_limited_mall_market)
            .text = "原价 ¥${item.reservePrice.Cut00()}"
        holder.itemView.findViewById<TextView>(R.id.tv_item_limited_mall_market)
            .paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        holder.itemView.findViewById<TextView>(R.id.tv_item_limited_mall_real).text =
            item.skillPrice.Cut00()
        PictureUtil.loadImg(
            holder.itemView.findViewById(R.id.iv_limited_time_mall),
            item.goodsMainPicture,
            context
        )
        holder.itemView.findViewById<RecyclerView>(R.id.rv_label).apply {
            layoutManager = LinearLayoutManager(this@LimitTimeMallAdapter.context,LinearLayoutManager.HORIZONTAL,false)
            // A fresh adapter is made on every bind and stored in the field. The list set at the
            // end of this method goes to the adapter just attached here, so that step must stay
            // after this block within the same call.
            labelAdapter = LabelAdapter()
            adapter = labelAdapter
        }
        item.run {
            // Only the values 1, 2 and 3 are handled. With any other soldOut value these views
            // keep whatever the reused holder showed before.
            when(soldOut){
                1 -> {
                    holder.itemView.findViewById<TextView>(R.id.bt_item_limited_buy).background = context.resources.getDrawable(R.color.color_FFC6D5)
                    holder.itemView.findViewById<TextView>(R.id.bt_item_limited_buy).text = "已结束"
                    holder.itemView.findViewById<TextView>(R.id.tv_item_limited_mall_rate).visibility = View.GONE
                    holder.itemView.findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.GONE
                }
                2 -> {
                    holder.itemView.findViewById<TextView>(R.id.bt_item_limited_buy).background = context.resources.getDrawable(R.color.color_ed2860)
                    holder.itemView.findViewById<TextView>(R.id.bt_item_limited_buy).text = "立即抢"
                    holder.itemView.findViewById<TextView>(R.id.tv_item_limited_mall_rate).visibility = View.VISIBLE
                    holder.itemView.findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE
                }

                3 -> {
                    holder.itemView.findViewById<TextView>(R.id.bt_item_limited_buy).background = context.resources.getDrawable(R.color.color_FFC6D5)
                    holder.itemView.findViewById<TextView>(R.id.bt_item_limited_buy).text = "即将开始"
                    holder.itemView.findViewById<TextView>(R.id.tv_item_limited_mall_rate).visibility = View.VISIBLE
                    holder.itemView.findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE
                    // This writes back into the item itself, so the bar and rate text below show 0
                    // for this item, and the bean keeps "0" after binding.
                    skillRatio = "0" //即将开始时，那时是0
                }
            }
        }

        // The cover width in dp equals the ratio number, with a fixed height of 10dp. For example,
        // "45" gives dip2px(45f), and a null ratio gives width 0.
        holder.itemView.findViewById<RoundCornerImageView>(R.id.p_cover_iv).setViewLayoutParams(
            CommonUtil.dip2px(context, item.skillRatio?.toFloat() ?: 0f), CommonUtil.dip2px(context, 10f)
        )
        holder.itemView.findViewById<TextView>(R.id.tv_item_limited_mall_rate).text =
            "已抢${item.skillRatio}%"
        // couponMoney is added as type 1 and then cashValue as type 2, and each is skipped when
        // null or empty. The list therefore holds 0 to 2 labels, with the coupon first.
        val list =  mutableListOf<CouponInfo>()
        if(!item.couponMoney.isNullOrEmpty()){
            CouponInfo().apply {
                fav = item.couponMoney
                type = 1
            }.let { list.add(it) }
        }
        if(!item.cashValue.isNullOrEmpty()){
            CouponInfo().apply {
                fav = item.cashValue
                type = 2
            }.let { list.add(it) }
        }
        labelAdapter.setList(list)
        labelAdapter.notifyDataSetChanged()
    }
}
