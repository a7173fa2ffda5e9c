/*
 * Binds one order row: the channel, payment time, settlement status text and its colour, the order
 * number, the paid amount, the cash-back value and the goods image.
 */
package com.xd.mallmodel.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.OrderThirdBeen
import com.torsavan.provider.util.PictureUtil

/**
商城tab
我的订单列表
 **/
class OrderListThirdAdapter(res: Int = R.layout.item_order_list) : BaseQuickAdapter<OrderThirdBeen, BaseViewHolder>(res, null) {
    override fun convert(holder: BaseViewHolder, item: OrderThirdBeen) {
        holder.itemView.findViewById<TextView>(R.id.tv_item_order_detail_channel).text = item.channelName
        holder.itemView.findViewById<TextView>(R.id.tv_item_order_detail_time).text = "支付时间："+item.payDate
        // settledStatus is compared as a string. Values other than "1", "2" and "3" leave the text
        // colour the reused holder had before.
        when (item.settledStatus) {
            "1" ->holder.itemView.findViewById<TextView>(R.id.tv_item_order_detail_status).setTextColor(context.resources.getColor(R.color.text_color_333333))
            "2" ->holder.itemView.findViewById<TextView>(R.id.tv_item_order_detail_status).setTextColor(context.resources.getColor(R.color.color_ed2860))
            "3" ->holder.itemView.findViewById<TextView>(R.id.tv_item_order_detail_status).setTextColor(context.resources.getColor(R.color.text_color_666666))
        }
        holder.itemView.findViewById<TextView>(R.id.tv_item_order_detail_status).text = item.settledStatusDesc.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_item_order_detail_no).text = "订单编号：${item.orderNo}"
        holder.itemView.findViewById<TextView>(R.id.tv_item_order_detail_real_price).text = "支付："+item.payMoney
        // The value is converted with toString before display, and no currency prefix is added,
        // unlike the paid amount above.
        holder.itemView.findViewById<TextView>(R.id.tv_item_order_detail_back).text = item.cashValue.toString()
        PictureUtil.load10Round(holder.itemView.findViewById(R.id.niv_item_order_detail_img), item.goodsImage, context)
    }
}
