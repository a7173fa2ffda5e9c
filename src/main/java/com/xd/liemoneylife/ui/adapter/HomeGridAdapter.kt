/*
 * Binds each ChannelBean to a grid cell built from the layout id passed in, loading its icon into
 * the image view and putting its channel name in the label.
 */
package com.xd.liemoneylife.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.liemoneylife.R
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.util.PictureUtil

class HomeGridAdapter(res: Int) : BaseQuickAdapter<ChannelBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: ChannelBean) {
        holder.itemView.findViewById<ImageView>(R.id.iv_home_grid_item).apply {
            // A null icon is replaced by an empty string before it reaches the loader.
            PictureUtil.loadImg(this, item.icon ?: "", this@HomeGridAdapter.context)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_home_grid_item).apply {
            text = item.channelName
        }

    }
}
