/*
 * Binds each SortInfo to a sort chip that shows its name and a pair of up and down arrow icons,
 * and picks which arrow is highlighted from sortStatus.
 */
package com.xd.mallmodel.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.torsavan.provider.been.json.SortInfo

class SortLabelAdapter @JvmOverloads constructor(res: Int = R.layout.item_sort) :
    BaseQuickAdapter<SortInfo, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: SortInfo) {
        holder.itemView.findViewById<TextView>(R.id.tv_sort_name).text = item.sortName
        // Status 0 leaves both arrows plain, 1 highlights the down arrow and 2 highlights the up
        // arrow. Any other value sets no icon, so a recycled view keeps the arrows of the item it
        // showed before.
        when (item.sortStatus) {
            0 -> {
                holder.itemView.findViewById<ImageView>(R.id.iv_sort_up).setImageDrawable(context.resources.getDrawable(R.drawable.up_nomal))
                holder.itemView.findViewById<ImageView>(R.id.iv_sort_down).setImageDrawable(context.resources.getDrawable(R.drawable.down_normal))
            }
            1 -> {
                holder.itemView.findViewById<ImageView>(R.id.iv_sort_up).setImageDrawable(context.resources.getDrawable(R.drawable.up_nomal))
                holder.itemView.findViewById<ImageView>(R.id.iv_sort_down).setImageDrawable(context.resources.getDrawable(R.drawable.down_choice))
            }
            2 -> {
                holder.itemView.findViewById<ImageView>(R.id.iv_sort_up).setImageDrawable(context.resources.getDrawable(R.drawable.up_choice))
                holder.itemView.findViewById<ImageView>(R.id.iv_sort_down).setImageDrawable(context.resources.getDrawable(R.drawable.down_normal))
            }
        }
    }
}
