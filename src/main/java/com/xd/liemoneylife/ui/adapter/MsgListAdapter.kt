/*
 * Shows gain messages as rows, using item_msg by default. Each row gets the source, gain amount,
 * product, order number, customer and platform as text, plus the formatted publish time.
 */
package com.xd.liemoneylife.ui.adapter

import android.widget.TextView
import client.torsavan_overseas.base.util.TimeManagerUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.liemoneylife.R
import com.xd.liemoneylife.been.json.GainMsgBean

class MsgListAdapter(res:Int=R.layout.item_msg) : BaseQuickAdapter<GainMsgBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: GainMsgBean) {

        holder.itemView.findViewById<TextView>(R.id.tvTitle).apply {
            text = item.sourceName.toString()
        }

        holder.itemView.findViewById<TextView>(R.id.tvTime).apply {
            // publishTime is multiplied by 1000 before formatting, so a value of 1700000000
            // reaches getMD as 1700000000000. A null publishTime skips the multiplication and is
            // passed on as null. SysMsgListAdapter, by contrast, passes its time unscaled.
            text = TimeManagerUtil.getMD(
                item.publishTime?.times(1000),
                TimeManagerUtil.FORMAT_DATE1_TIME
            )
        }

        holder.itemView.findViewById<TextView>(R.id.tvGainValue).apply {
            text = item.gain.toString()
        }


        holder.itemView.findViewById<TextView>(R.id.tvProductName).apply {
            text = item.goodsName.toString()
        }

        holder.itemView.findViewById<TextView>(R.id.tvOrderNum).apply {
            text = item.orderNo.toString()
        }

        holder.itemView.findViewById<TextView>(R.id.tvCustomer).apply {
            text = item.shopperNickName.toString()
        }

        holder.itemView.findViewById<TextView>(R.id.tvSource).apply {
            text = item.platformName.toString()
        }


    }

}
