/*
 * Binds CreateShareImageBeen items to share-image cells. Each cell loads its picture and shows a
 * chosen or not-chosen mark, plus a tip only when the item is both chosen and first. Tapping the
 * mark flips choiceStatus on the item object itself and redraws the mark. It then calls the
 * listener registered through setListener so the host can recount selections. With no listener
 * set, taps still toggle but nobody is notified. Images load through the adapter's own context,
 * while drawables come from the cox passed in.
 */
package com.xd.mallmodel.ui.adapter

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.CreateShareImageBeen
import com.torsavan.provider.util.PictureUtil
import kotlinx.android.synthetic.main.item_create_share.view.*

class CreateShareAdapter(var cox: Context,res: Int = R.layout.item_create_share) : BaseQuickAdapter<CreateShareImageBeen, BaseViewHolder>(
        res
) {
    override fun convert(holder: BaseViewHolder, item: CreateShareImageBeen) {
        PictureUtil.loadImg(holder.itemView.niv_share_image,item.imageUrl,context)
        // A null choiceStatus or isFirst counts as false, so only items with both set to true show
        // the tip.
        if (item.choiceStatus==true&&   item.isFirst==true){
            holder.itemView.iv_share_choice_status.visibility=View.VISIBLE
            holder.itemView.iv_share_choice_status.setImageDrawable(cox.resources.getDrawable(R.drawable.choice))
            holder.itemView.tv_share_tip.visibility=View.VISIBLE
        }
        else {
            if (item.choiceStatus == true) {
                holder.itemView.iv_share_choice_status.visibility = View.VISIBLE
                holder.itemView.iv_share_choice_status.setImageDrawable(cox.resources.getDrawable(R.drawable.choice))
                holder.itemView.tv_share_tip.visibility=View.GONE
            } else {
                // Unchosen items, including a null status, still show the mark, but with the
                // no_choice drawable.
                holder.itemView.iv_share_choice_status.visibility = View.VISIBLE
                holder.itemView.iv_share_choice_status.setImageDrawable(cox.resources.getDrawable(R.drawable.no_choice))
                holder.itemView.tv_share_tip.visibility=View.GONE
            }
        }
        // The click listener is replaced on every bind, so on a recycled cell it always acts on
        // the item currently bound there.
        holder.itemView.iv_share_choice_status.setOnClickListener {
            // The first image cannot be toggled
            if (item.isFirst==true)
                return@setOnClickListener
            // A null status counts as not chosen, so taps go null to true, then true to false.
            item.choiceStatus = item.choiceStatus != true
            if (item.choiceStatus==true&&   item.isFirst==true){
                holder.itemView.iv_share_choice_status.visibility=View.VISIBLE
                holder.itemView.iv_share_choice_status.setImageDrawable(cox.resources.getDrawable(R.drawable.choice))
                holder.itemView.tv_share_tip.visibility=View.VISIBLE
            }
            else {
                if (item.choiceStatus == true) {
                    holder.itemView.iv_share_choice_status.visibility = View.VISIBLE
                    holder.itemView.iv_share_choice_status.setImageDrawable(cox.resources.getDrawable(R.drawable.choice))
                    holder.itemView.tv_share_tip.visibility=View.GONE
                } else {
                    holder.itemView.iv_share_choice_status.visibility = View.VISIBLE
                    holder.itemView.iv_share_choice_status.setImageDrawable(cox.resources.getDrawable(R.drawable.no_choice))
                    holder.itemView.tv_share_tip.visibility=View.GONE
                }
            }
            // Runs after the item and the mark are updated, so the host sees the new choiceStatus
            // when it counts.
            if (lis != null) lis?.displayShareCount()
        }
    }
    interface choiseStatusChangeLis {
        fun displayShareCount()
    }

    // Holds a single listener, and a later setListener call replaces the earlier one.
    private var lis: choiseStatusChangeLis? = null
    fun setListener(choiseStatusChangeLis: choiseStatusChangeLis) {
        this.lis = choiseStatusChangeLis
    }
}
