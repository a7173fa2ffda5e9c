/*
 * Follows the same flow as the plain banner holder, inflating banner_item and caching banner_image
 * in createView, except that onBind loads picUrl through PictureUtil.load10Round.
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

class BannerViewRoundHolder : MZViewHolder<BannerBeen> {
    private var mImageView: ImageView? = null
    override fun createView(context: Context): View {
        // 返回页面布局文件
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.banner_item, null)
        // Set here and read in onBind, so createView must run before any bind.
        mImageView = view.findViewById(R.id.banner_image)
        return view
    }

    /**
     * A null item passes a null URL on to load10Round.
     */
    override fun onBind(context: Context, position: Int, data: BannerBeen?) {
        PictureUtil.load10Round(mImageView, data?.picUrl,context)

    }

}
