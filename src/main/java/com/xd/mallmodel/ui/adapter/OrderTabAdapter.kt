/*
 * Binds one order tab row per OrderTabInfo: the item's choiceStatus decides whether the row is
 * highlighted (background view shown, accent text color) or plain, and its numeric status picks
 * the tab label from one of two tables. The isOwner flag chooses the table. BaseQuickAdapter calls
 * convert for each row it binds. isOwner is a mutable property, so changing it only affects rows
 * bound afterwards unless the list is refreshed.
 */
package com.xd.mallmodel.ui.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.xd.mallmodel.been.OrderTabInfo

class OrderTabAdapter(res: Int = R.layout.item_order_tab, var isOwner: Boolean = false) :
    BaseQuickAdapter<OrderTabInfo, BaseViewHolder>(res, null) {
    override fun convert(holder: BaseViewHolder, item: OrderTabInfo) {
        // choiceStatus is a nullable Boolean, and only an exact true highlights the row, so null
        // counts as unselected. Both branches set visibility and color because recycled views keep
        // whatever the previous row set.
        if (item.choiceStatus == true) {
            holder.itemView.findViewById<View>(R.id.v_order_tab_bg).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_order_tab)
                .setTextColor(context.resources.getColor(R.color.color_ed2860))
        } else {
            holder.itemView.findViewById<View>(R.id.v_order_tab_bg).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_order_tab)
                .setTextColor(context.resources.getColor(R.color.text_color_333333))
        }
        // The same status number maps to different labels in each table. For example, status 2
        // shows "全部" for an owner but "待结算" otherwise, while status 0 is "全部" only in the
        // non-owner table. A status outside 0..3 leaves the text untouched, so a recycled row
        // keeps its previous label.
        if(isOwner){
            when (item.status) {
                0 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_order_tab).text = "待发货"
                }
                1 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_order_tab).text = "已发货"
                }
                2 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_order_tab).text = "全部"
                }
                3 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_order_tab).text = "已退款"
                }
            }
        }else{
            when (item.status) {
                0 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_order_tab).text = "全部"
                }
                1 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_order_tab).text = "已结算"
                }
                2 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_order_tab).text = "待结算"
                }
                3 -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_order_tab).text = "已失效"
                }
            }
        }
    }

}
