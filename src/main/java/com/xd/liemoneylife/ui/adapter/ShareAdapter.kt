/*
 * Binds one ShareBeen into each item_share row: logo, channel, date, text, and a copy button that
 * puts the text on the clipboard. The row also has a goods title link and a three-column grid of
 * the item's images, where a tap on an image opens a photo preview dialog.
 */
package com.xd.liemoneylife.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.util.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.liemoneylife.R
import com.xd.liemoneylife.been.json.ShareBeen
import com.torsavan.provider.ui.dialog.PhotoViewDialog
import com.torsavan.provider.util.PictureUtil
import com.torsavan.provider.util.SystemUtils

class ShareAdapter(private val fragmentManager: FragmentManager) : BaseQuickAdapter<ShareBeen, BaseViewHolder>(R.layout.item_share) {
    override fun convert(holder: BaseViewHolder, item: ShareBeen) {
        PictureUtil.loadImg(holder.itemView.findViewById<ImageView>(R.id.iv_share_logo), item.logoIcon, context)
        holder.itemView.findViewById<TextView>(R.id.tv_share_channel).text = item.channelName
        holder.itemView.findViewById<TextView>(R.id.tv_share_date).text = item.hairDate
        holder.itemView.findViewById<TextView>(R.id.tv_share_content).text = item.content
        // The full item.content is copied, not the visible text, and a short toast confirms it.
        holder.itemView.findViewById<TextView>(R.id.tv_share_copy).setOnClickListener {
            SystemUtils.copyString(context, item.content)
            ToastUtil.Toast_ShortUtil(context, "复制成功")
        }
        holder.itemView.findViewById<TextView>(R.id.tv_share_goods).apply {
            text = item.title
            // A listener object built around this row's item, so each tap acts on the goods bound
            // here.
            setOnClickListener(ShareItemClickListener(item))
        }
        //图片：点击预览
        val imageAdapter = ShareImageAdapter()
        // The tapped cell's view is cast to ImageView, so each image cell's root must be an
        // ImageView.
        imageAdapter.setOnItemClickListener { _, view, _ ->
            PhotoViewDialog(context, SharePhotoPreviewListener(view as ImageView)).show()
        }
        holder.itemView.findViewById<RecyclerView>(R.id.rv_share_image).apply {
            // Each bind gives the row a new ShareImageAdapter with three columns. A recycled row
            // therefore never keeps the previous item's images or click handler.
            layoutManager = GridLayoutManager(context, 3)
            adapter = imageAdapter
        }
        imageAdapter.setList(item.images)
    }
}
