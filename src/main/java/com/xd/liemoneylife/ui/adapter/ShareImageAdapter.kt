/*
 * Shows each ShareImageBeen's goodsImage as a rounded picture in the niv_share view, using
 * item_share_image unless another layout id is passed. No other field of the item is read.
 */
package com.xd.liemoneylife.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shehuan.niv.NiceImageView
import com.xd.liemoneylife.R
import com.xd.liemoneylife.been.json.ShareImageBeen
import com.torsavan.provider.util.PictureUtil

class ShareImageAdapter(res:Int=R.layout.item_share_image) : BaseQuickAdapter<ShareImageBeen, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: ShareImageBeen) {
        holder.itemView?.findViewById<NiceImageView>(R.id.niv_share).apply {
            PictureUtil.load10Round(this,item.goodsImage,this@ShareImageAdapter.context)
        }

    }
}
