/*
 * Binds each Collection to a list row: it loads the image with Glide, strikes through the original
 * price, and fills in the platform, name and the formatted price, coupon, payback and monthly-sale
 * texts.
 */
package com.selvelix.usermodule.ui.collection

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelix.usermodule.R
import com.selvelix.usermodule.common.MyListAdapter

class CollectionAdapter : MyListAdapter<Collection>(R.layout.collection_fragment_list_item) {
    override fun convert(holder: BaseViewHolder, item: Collection) {
        // If the image load throws, the error is only logged, so the text fields below are still
        // filled.
        try {
            Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.image))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Assigning the flags replaces any existing paint flags with strike-through alone.
        holder.getView<TextView>(R.id.original_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Float values are formatted with toString, so 12.5f becomes "12.5"; the payback card is
        // shown only when payBack is above zero.
        holder.setText(R.id.tv_platform, item.platform)
                .setText(R.id.name, item.name)
                .setText(R.id.original_price, formatString(R.string.collectionfragmentlist_original_price, item.priceOrigin.toString()))
                .setText(R.id.coupon, formatString(R.string.collectionfragmentlist_coupon, item.coupon.toString()))
                .setText(R.id.tv_payback, formatString(R.string.collectionfragmentlist_payback, item.payBack.toString()))
                .setVisible(R.id.card_back_money, item.payBack > 0)
                .setText(R.id.real_price, formatString(R.string.common_price_CNY, item.priceReal.toString()))
                .setText(R.id.tv_month_sale, formatString(R.string.month_sale, item.monthSale))
    }
}
