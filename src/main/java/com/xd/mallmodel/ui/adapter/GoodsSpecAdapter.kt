/*
 * Binds product spec options to cells that show specValue as text, styling each cell by its cs
 * flag. A true flag gives highlighted text color and background, and anything else gives the plain
 * style.
 */
package com.xd.mallmodel.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.SpecList
import kotlinx.android.synthetic.main.item_goods_spec.view.*

class GoodsSpecAdapter(res: Int = R.layout.item_goods_spec): BaseQuickAdapter<SpecList, BaseViewHolder>(
    res
) {
    override fun convert(holder: BaseViewHolder, item: SpecList) {
        // toString on a null specValue shows the text null.
        holder.itemView.tv_goods_spec.text=item.specValue.toString()
        // A null cs is treated as not chosen. Both branches set the color and the background, so a
        // recycled cell never keeps the previous item's style.
        if (item.cs == true) {
            holder.itemView.tv_goods_spec.setTextColor(context.resources.getColor(R.color.color_ed2860))
            holder.itemView.ll_goods_spec.setBackground(context.resources.getDrawable(R.drawable.shape_goods_spec_choice))
        }
        else {
            holder.itemView.tv_goods_spec.setTextColor(context.resources.getColor(R.color.text_color_333333))
            holder.itemView.ll_goods_spec.setBackground(context.resources.getDrawable(R.drawable.goods_spec_shape_normal))
        }
    }
}
