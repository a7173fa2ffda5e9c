/*
 * Binds one payment channel row per PayChannelBeen: a status icon reflecting whether the channel
 * is selected, the channel icon loaded from item.icon through PictureUtil, and the channel name.
 */
package com.xd.mallmodel.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.torsavan.provider.been.json.PayChannelBeen
import com.torsavan.provider.util.PictureUtil

class PayChannelAdapter(res: Int = R.layout.item_pay_channel) :
    BaseQuickAdapter<PayChannelBeen, BaseViewHolder>(res, null) {
    override fun convert(holder: BaseViewHolder, item: PayChannelBeen) {
        // Null choiceStatus is treated as unselected, since only an exact true shows the choice
        // icon. The icon is set in both branches so a recycled row never keeps a stale one.
        if (item.choiceStatus != true) {
            holder.itemView.findViewById<ImageView>(R.id.iv_item_pay_channel_status)
                .setImageDrawable(context.resources.getDrawable(R.drawable.icon_order_null))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_item_pay_channel_status)
                .setImageDrawable(context.resources.getDrawable(R.drawable.icon_order_choice))
        }
        PictureUtil.loadImg(holder.itemView.findViewById<ImageView>(R.id.iv_item_pay_channel_icon),
            item.icon,
            context)
        holder.itemView.findViewById<TextView>(R.id.tv_item_pay_channel_name).text = item.name
    }

}
