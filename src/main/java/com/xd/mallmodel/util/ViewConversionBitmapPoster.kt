/*
 * Renders a share poster off screen. measureSize inflates layout_poster_share at screen size, and
 * layoutView measures it, sets the invite code text and loads imageUrl through Glide into the QR
 * image. When the image arrives, viewSaveToImage draws the view into a bitmap and passes it to the
 * BitmapDoneListener. The result is asynchronous, so setBitmapDoneListener must be called before
 * the load completes, or the bitmap is dropped.
 */
package com.xd.mallmodel.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.xd.mallmodel.R

class ViewConversionBitmapPoster {

    private var mBitmapDoneListener: BitmapDoneListener? = null

    //view所在的上下文 如：activity 必须保证不能为空
    fun measureSize(activity: Activity,imageUrl:String,inviteCodeStr:String) {
        // Inflated without a parent, so it is never attached to a window and has to be measured
        // and laid out by hand.
        val viewBitmap =
            LayoutInflater.from(activity).inflate(R.layout.layout_poster_share, null)
        //1.用默认屏幕大小创建View
        val windowManager = activity.windowManager
        val outDisplayMetrics = DisplayMetrics()
        val display = windowManager.defaultDisplay
        // Full display size in pixels; the width fixes the poster width, while the height is only
        // an upper bound.
        display.getMetrics(outDisplayMetrics)
        val width = outDisplayMetrics.widthPixels
        val height = outDisplayMetrics.heightPixels
        layoutView(viewBitmap, width, height,imageUrl,inviteCodeStr,activity)
    }






    //手动布局view的大小 主要是将宽和高的值传入measure即可
    private fun layoutView(
        viewBitmap: View,
        width: Int,
        height: Int,
        imageUrl: String,
        inviteCodeStr: String,
        activity: Activity
    ) {
        // A provisional layout; the second layout call below replaces these bounds with the
        // measured size.
        viewBitmap.layout(0, 0, width, height)
        val measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        // Width is forced to the screen width, but height may be anything up to the screen height,
        // so the poster can come out shorter than the screen.
        val measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        viewBitmap.measure(measuredWidth, measuredHeight)
        viewBitmap.layout(0, 0, viewBitmap.measuredWidth, viewBitmap.measuredHeight)


        // 绑定
        val tvPosterInviteCode: TextView = viewBitmap.findViewById(R.id.tv_poster_invite_code)
        val ivPosterQr: ImageView = viewBitmap.findViewById(R.id.iv_poster_qr)
        // 设置邀请码
        tvPosterInviteCode.text = "邀请码："+inviteCodeStr
        // Glide delivers the bitmap later on the main thread; only then is the QR shown and the
        // poster captured, and a failed load never reaches the listener.
        Glide.with(activity)
            .asBitmap()
            .load(imageUrl)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    ivPosterQr.setImageBitmap(resource)
                    viewSaveToImage(viewBitmap)
                }
            })

    }

    /**
     * view保存为bitmap
     * @param view
     */
    private fun viewSaveToImage(
        view: View,
    ) {
        view.isDrawingCacheEnabled = true
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        view.setDrawingCacheBackgroundColor(Color.WHITE)

        val bitmap = viewConversionBitmap(view)!!
        // 通过回调把Bitmap传出去
        if (mBitmapDoneListener != null) {
            mBitmapDoneListener!!.bitmapDone(bitmap)
        }
        view.destroyDrawingCache()
    }

    /**
     * view 转换 bitmap
     *
     * @param v
     * @return
     */
    private fun viewConversionBitmap(v: View): Bitmap? {
        val w = v.width
        val h = v.height

        // Size comes from the last layout, which is the measured size; a zero width or height
        // makes createBitmap throw.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        // White fill so that transparent parts of the layout appear white in the ARGB_8888 bitmap.
        c.drawColor(Color.WHITE)
        v.layout(0, 0, w, h)
        v.draw(c)

        return bmp
    }

    fun setBitmapDoneListener(mBitmapDoneListener: BitmapDoneListener) {
        this.mBitmapDoneListener = mBitmapDoneListener
    }

    interface BitmapDoneListener {
        fun bitmapDone(bitmap: Bitmap)
    }

}
