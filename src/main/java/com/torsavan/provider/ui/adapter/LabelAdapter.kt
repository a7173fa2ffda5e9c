package com.torsavan.provider.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.R
import com.torsavan.provider.been.json.CouponInfo

/**
 * Draws one coupon label per CouponInfo, chosen by its type. Type 2 shows a cash-back amount in
 * orange on shape_2_fff2d7. Type 3 shows a discount figure in white on shape_2_fb77ba. Any other
 * type, including the 1 used for coupons, shows a coupon amount in white on coupon_bg.
 */
class LabelAdapter(res: Int = R.layout.item_coupon) : BaseQuickAdapter<CouponInfo, BaseViewHolder>(res,null)  {
    override fun convert(holder: BaseViewHolder, item: CouponInfo) {
        // Each branch sets text, colour and background together, because a recycled view keeps
        // whatever the previous item's branch set.
        when(item.type){
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_item_coupon).text = "返现${item.fav}元"
                holder.itemView.findViewById<TextView>(R.id.tv_item_coupon).setTextColor(context.resources.getColor(R.color.color_ff9600))
                holder.itemView.findViewById<LinearLayout>(R.id.ll_item_coupon).background = context.resources.getDrawable(R.drawable.shape_2_fff2d7)
            }
            3 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_item_coupon).text = "${item.fav}折"
                holder.itemView.findViewById<TextView>(R.id.tv_item_coupon).setTextColor(context.resources.getColor(R.color.white_ff))
                holder.itemView.findViewById<LinearLayout>(R.id.ll_item_coupon).background = context.resources.getDrawable(R.drawable.shape_2_fb77ba)
            }
            else -> {
                // The fav value goes into the template as is, so a null fav shows as "null".
                holder.itemView.findViewById<TextView>(R.id.tv_item_coupon).text = "领券${item.fav}元"
                holder.itemView.findViewById<TextView>(R.id.tv_item_coupon).setTextColor(context.resources.getColor(R.color.white_ff))
                holder.itemView.findViewById<LinearLayout>(R.id.ll_item_coupon).background = context.resources.getDrawable(R.drawable.coupon_bg)
            }
        }

    }

}
