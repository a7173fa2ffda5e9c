/*
 * Binds one time-slot tab: it shows the slot's start time and a status word mapped from soldOut.
 * Both texts turn white when the tab's choiceStatus is true, and otherwise use the dimmer colour.
 */
package com.xd.mallmodel.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.torsavan.provider.been.json.SkillRuleBeen

/**
限量商城 tab adapter
 **/
class LimitedTimeTabAdapter(res: Int = R.layout.item_limited_time_tab) :
    BaseQuickAdapter<SkillRuleBeen, BaseViewHolder>(res, null) {
    override fun convert(holder: BaseViewHolder, item: SkillRuleBeen) {
        holder.itemView.findViewById<TextView>(R.id.tv_limited_time_value)?.text = item.activityStartTime
        // 1 maps to ended, 2 to in progress and 3 to upcoming. Any other value gives an empty
        // status text.
        val status = when(item.soldOut){
            1 -> {
                "已结束"
            }
            2 -> {
                "抢购中"
            }
            3 -> {
                "即将开始"
            }
            else -> {""}
        }
        // Both colours are set in each branch, so a reused holder never keeps the selected look of
        // an earlier tab.
        item.choiceStatus.apply {
            if (this){
                holder.itemView.findViewById<TextView>(R.id.tv_limited_time_value).setTextColor(context.resources.getColor(
                    R.color.white_ff))
                holder.itemView.findViewById<TextView>(R.id.tv_limited_time_tab_status).setTextColor(context.resources.getColor(
                    R.color.white_ff))
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_limited_time_value).setTextColor(context.resources.getColor(
                    R.color.color_40_ffffff))
                holder.itemView.findViewById<TextView>(R.id.tv_limited_time_tab_status).setTextColor(context.resources.getColor(
                    R.color.color_40_ffffff))
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tv_limited_time_tab_status)?.text = status
    }
}
