/*
 * Supplies one tag view per SpecList entry to a FlowLayout. It uses the context of the given
 * SpecVoListAdapter to inflate views and to read colors and drawables.
 */
package com.xd.mallmodel.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.SpecList
import com.xd.mallmodel.been.json.SpecVoList
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SpecVoTagAdapter(
    private val adapter: SpecVoListAdapter,
    private val item: SpecVoList,
    list: MutableList<SpecList>
) :
    TagAdapter<SpecList>(list) {
    /**
     * Each call inflates a fresh item_goods_spec view with no parent, so no view is reused between
     * tags, and styles it by the entry's cs flag.
     */
    override fun getView(parent: FlowLayout?, position: Int, itemValue: SpecList?): View {
        val chip = LayoutInflater.from(adapter.context).inflate(
            R.layout.item_goods_spec,
            null
        ) as LinearLayout
        val goodSpec = chip.findViewById<TextView>(R.id.tv_goods_spec)
        goodSpec.text = itemValue?.specValue.toString()
        // Only a cs value of true gets the chosen color and background; false, or a null entry,
        // falls back to the normal text color and background.
        if (itemValue?.cs == true) {
            goodSpec.setTextColor(adapter.context.resources.getColor(R.color.color_ed2860))
            goodSpec.background = adapter.context.resources.getDrawable(R.drawable.shape_goods_spec_choice) //默认替换后的文本框背景
        } else {
            goodSpec.setTextColor(adapter.context.resources.getColor(R.color.text_color_333333))
            goodSpec.background = adapter.context.resources.getDrawable(R.drawable.goods_spec_shape_normal) //默认替换后的文本框背景
        }
        return chip
    }
}
