package com.xd.mallmodel.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.SpecVoList
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * A tap on a spec marks it chosen (SpecList.cs) and clears the others of its group, then reports the
 * group and the spec's index to onSpecChoice. A group with nothing chosen starts on its first spec,
 * whose price the popup shows first.
 */
class SpecVoListAdapter(private val onSpecChoice: (SpecVoList, Int) -> Unit) :
    BaseQuickAdapter<SpecVoList, BaseViewHolder>(R.layout.item_spec_vo_list) {
    override fun convert(holder: BaseViewHolder, item: SpecVoList) {
        holder.setText(R.id.tv_spec_vo_name, item.specName)
        val specs = item.specList.orEmpty().toMutableList()
        // The copy holds the same spec objects, so this default is written into the bound data,
        // not only onto the screen. A group with no specs chooses nothing.
        if (specs.none { it.cs == true }) specs.firstOrNull()?.cs = true
        val flow = holder.getView<TagFlowLayout>(R.id.tfl_spec_vo)
        flow.adapter = SpecVoTagAdapter(this, item, specs)
        flow.setOnTagClickListener { _, position, _ ->
            specs.forEachIndexed { index, spec -> spec.cs = index == position }
            // The tag adapter is rebuilt so the flow layout redraws the new choice.
            flow.adapter = SpecVoTagAdapter(this, item, specs)
            onSpecChoice(item, position)
            // Returning true consumes the tap.
            true
        }
    }
}
