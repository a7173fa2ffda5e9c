/*
 * Fills each grid cell from a MineGridBeen, using whatever item layout id the caller supplies: the
 * image comes straight from its URI and the label from its name.
 */
package com.xd.liemoneylife.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.liemoneylife.R
import com.xd.liemoneylife.been.json.MineGridBeen

class MineGridAdapter(res: Int) : BaseQuickAdapter<MineGridBeen, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: MineGridBeen) {
        holder.itemView.findViewById<ImageView>(R.id.iv_mine_grid_item).apply {
            // The URI is set directly on the view, with no image loading library in between.
            setImageURI(item.imgUri)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_mine_grid_item).apply {
            text = item.name
        }

    }
}
