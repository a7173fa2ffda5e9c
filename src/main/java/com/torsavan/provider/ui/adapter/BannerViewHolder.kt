/*
 * Supplies the banner library with one page view per item: createView inflates banner_item and
 * keeps its banner_image view, then onBind passes that view and the item's picUrl to
 * PictureUtil.loadImg.
 */
package com.torsavan.provider.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.torsavan.provider.R
import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.util.PictureUtil
import com.zhouwei.mzbanner.holder.MZViewHolder

class BannerViewHolder : MZViewHolder<BannerBeen> {
    private var mImageView: ImageView? = null
    override fun createView(context: Context): View {
        // 返回页面布局文件
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.banner_item, null)
        // Kept in a field because onBind receives no view, so it stays null until createView has
        // run.
        mImageView = view.findViewById(R.id.banner_image)
        return view
    }

    override fun onBind(context: Context, position: Int, data: BannerBeen?) {
        PictureUtil.loadImg(mImageView, data?.picUrl,context)
    }

}
