/*
 * Shows either a video or an image on each banner page. createView inflates banner_home_item and
 * keeps both its image view and its video player. onBind then plays picUrl as a video when it ends
 * with .mp4. Otherwise it loads picUrl as an image, through loadImgAndNotice when needNotice is
 * set and through loadImg when it is not.
 */
package com.torsavan.provider.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import cn.jzvd.JzvdStd

import com.torsavan.provider.R
import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.util.PictureUtil
import com.zhouwei.mzbanner.holder.MZViewHolder

class BannerViewHomeHolder(var needNotice:Boolean = false) : MZViewHolder<BannerBeen> {
    private var mImageView: ImageView? = null
    private var mVideo: JzvdStd? = null
    override fun createView(context: Context): View {
        // 返回页面布局文件
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.banner_home_item, null)
        mImageView = view.findViewById(R.id.banner_image)
        mVideo = view.findViewById(R.id.jzVideoPlayer)
        // Alpha 0 hides the player's bottom progress bar while keeping it in the layout.
        mVideo?.bottomProgressBar?.alpha = 0f
        return view
    }

    override fun onBind(context: Context, position: Int, data: BannerBeen?) {

        // The suffix check is case-sensitive, so a URL ending in .MP4 goes to the image branch.
        if (data?.picUrl?.endsWith(".mp4") == true){
            playVideo(data?.picUrl.toString())
        }else{
            if (needNotice){
                PictureUtil.loadImgAndNotice(mImageView, data?.picUrl, context)
            }else{
                PictureUtil.loadImg(mImageView, data?.picUrl, context)
            }

        }
    }

    private fun playVideo(path: String) {
        mVideo?.visibility = View.VISIBLE
        // The player gets the URL with an empty title and starts at once, with no user tap.
        mVideo?.setUp(path, "")
        mVideo?.startVideo()
    }

}
