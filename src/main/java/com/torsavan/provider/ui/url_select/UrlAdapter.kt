/*
 * Binds each string of the list to the tvUrl text view of the item layout, which defaults to
 * item_url_select.
 */
package com.torsavan.provider.ui.url_select

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.R

class UrlAdapter(res: Int = R.layout.item_url_select) :
    BaseQuickAdapter<String, BaseViewHolder>(res, null) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // With ?. the item is left unbound when the layout has no tvUrl view.
        holder.itemView.findViewById<TextView>(R.id.tvUrl)?.apply {
            text = item
        }
    }

}
