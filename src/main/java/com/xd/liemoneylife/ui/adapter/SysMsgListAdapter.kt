/*
 * Binds system messages to rows showing the title, the formatted publish time and the content
 * text, using the layout id the caller gives.
 */
package com.xd.liemoneylife.ui.adapter

import android.widget.TextView
import client.torsavan_overseas.base.util.TimeManagerUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.liemoneylife.R
import com.xd.liemoneylife.been.json.SysMsgBean

class SysMsgListAdapter(res:Int) : BaseQuickAdapter<SysMsgBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: SysMsgBean) {
        holder.itemView.findViewById<TextView>(R.id.tvTitle).apply {
            text = item.title.toString()
        }

        holder.itemView.findViewById<TextView>(R.id.tvTime).apply {
            // publishTime goes to getMD unscaled, with the pattern MM-dd HH:mm. The gain message
            // list, by contrast, multiplies its time by 1000 first.
            text = TimeManagerUtil.getMD(
                item.publishTime,
                "MM-dd HH:mm"
            )
        }

        holder.itemView.findViewById<TextView>(R.id.tvContent).apply {
            text = item.content.toString()
        }

    }
}
