/*
 * Builds a share poster bitmap from the layout_create_share layout without attaching it to a
 * window. measureSize inflates the layout and passes the screen size to layoutView, which lays the
 * view out, fills its text from a GoodsBeen or a GoodsOwnerBeen, and starts two Glide loads. Each
 * load sets one of the two flags through checkImageLoadSuccess, and once both are set the view is
 * drawn onto a white canvas and the bitmap goes to the listener. setBitmapDoneListener must be
 * called before both images arrive, or the finished bitmap is discarded.
 */
package com.xd.mallmodel.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import client.torsavan_overseas.base.ext.isNotNullOrEmpty
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.shehuan.niv.NiceImageView
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.torsavan.provider.been.json.GoodsBeen

/**
 * View 转 Bitmap  ViewTree布局完毕后再执行该方法
 */
class ViewConversionBitmap {

    /**
     * When null, the bitmap is still created, then dropped.
     */
    private var mBitmapDoneListener: BitmapDoneListener? = null

    /**
     * 获取图片布局里面的宽高  创建一个新的View用户绘制
     */
    fun measureSize(activity: Activity, goodsBeen: GoodsBeen? = null, goodsOwnerBeen: GoodsOwnerBeen? = null) {
        // Inflated with no parent, so the view is never attached and is laid out by hand below.
        val viewBitmap: View = LayoutInflater.from(activity).inflate(R.layout.layout_create_share, null)
        val windowManager: WindowManager = activity.windowManager
        val outMetrics = DisplayMetrics().also {
            windowManager.defaultDisplay.getMetrics(it)
        }
        // Screen pixels bound the poster: width is used exactly, and height is only an upper
        // limit.
        layoutView(viewBitmap, outMetrics.widthPixels, outMetrics.heightPixels, goodsBeen, goodsOwnerBeen, activity)
    }

    /**
     * 手动指定手机宽高的参数，对view进行布局  即可得到最终图片
     */
    fun layoutView(viewBitmap: View, width: Int, height: Int, goodsBeen: GoodsBeen? = null, goodsOwnerBeen: GoodsOwnerBeen? = null, activity: Activity?) {
        // Clears completion from an earlier call so that both images must arrive again before
        // rendering.
        image1Finish = false
        image2Finish = false
        viewBitmap.layout(0, 0, width, height)
        // On a 1080x1920 screen, width measures to exactly 1080 and height to at most 1920, so
        // taller content is cut to the screen height.
        viewBitmap.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
        // Re-lays out at the measured size so that width and height read later in
        // viewConversionBitmap match it.
        viewBitmap.layout(0, 0, viewBitmap.measuredWidth, viewBitmap.measuredHeight)

        /**
         * 关联View  进行赋值操作
         */
        val tvName = viewBitmap.findViewById<TextView>(R.id.tv_share_image_name)
        val tvRel = viewBitmap.findViewById<TextView>(R.id.tv_create_share_rel)
        val tvPrice = viewBitmap.findViewById<TextView>(R.id.tv_share_image_price)
        // Replaces all existing paint flags with just these two.
        tvPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //设置中划线并加清晰
        val tvCoupon = viewBitmap.findViewById<TextView>(R.id.coupon)
        val tvPayback = viewBitmap.findViewById<TextView>(R.id.tv_payback)

        val imageView = viewBitmap.findViewById<NiceImageView>(R.id.niv_create_share)
        val qrCodeView = viewBitmap.findViewById<ImageView>(R.id.qrCode)
        // goodsBeen wins when both objects are given; goodsOwnerBeen is read only when goodsBeen
        // is null.
        if (goodsBeen != null) {
            tvName.text = goodsBeen.goodsName
            tvRel.text = goodsBeen.vipPrice
            tvPrice.text = "原价 ¥${goodsBeen.marketPrice}"
            if (goodsBeen.couponInfo != null) {
                // When the coupon value or commission is empty, the layout's own text for that
                // view stays.
                if (goodsBeen.couponInfo?.fav.isNotNullOrEmpty()) {
                    tvCoupon.text = "领券${goodsBeen.couponInfo?.fav}元"
                }
            }
            if (goodsBeen.commission.isNotNullOrEmpty()) {
                tvPayback.text = "返现${goodsBeen.commission}元"
            }
            var url: String? = ""
            // Uses the first carousel picture when the list is non-empty, otherwise the main
            // picture, and an empty string if that is null.
            url = if ((goodsBeen.goodsCarouselPictures?.size ?: 0) > 0) {
                goodsBeen.goodsCarouselPictures?.get(0) ?: ""
            } else {
                goodsBeen.goodsMainPicture ?: ""
            }

            // Throws after the text has already been filled in, so no image load starts.
            activity ?: throw NullPointerException()
            // Only onResourceReady is handled, so if either load fails its flag stays false and no
            // bitmap is produced.
            Glide.with(activity).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    imageView.setImageBitmap(resource)
                    checkImageLoadSuccess(1, viewBitmap)
                }
            })
            // The QR code comes from shareImageUrl and reports as type 2.
            Glide.with(activity).asBitmap().load(goodsBeen.shareImageUrl).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    qrCodeView.setImageBitmap(resource)
                    checkImageLoadSuccess(2, viewBitmap)
                }
            })
        } else {
            tvName.text = goodsOwnerBeen?.goodsName
            tvRel.text = goodsOwnerBeen?.specPrice
            tvPrice.text = "原价 ¥${goodsOwnerBeen?.marketPrice}"
            // let checks only for null, and the inner test also skips an empty amount.
            goodsOwnerBeen?.goodsCouponVO?.let {
                if (goodsOwnerBeen.goodsCouponVO?.couponAmount.isNullOrEmpty().not()) {
                    tvCoupon.text = "领券${goodsOwnerBeen.goodsCouponVO?.couponAmount}元"
                }
            }
            goodsOwnerBeen?.cashValue?.let {
                if (goodsOwnerBeen.cashValue.isNullOrEmpty().not()) {
                    tvPayback.text = "返现${goodsOwnerBeen.cashValue}元"
                }
            }
            activity?:throw NullPointerException()
            Glide.with(activity).asBitmap().load(goodsOwnerBeen?.images).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    imageView.setImageBitmap(resource)
                    checkImageLoadSuccess(1, viewBitmap)
                }
            })
            Glide.with(activity).asBitmap().load(goodsOwnerBeen?.shareImageUrl).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    qrCodeView.setImageBitmap(resource)
                    checkImageLoadSuccess(2, viewBitmap)
                }
            })
        }
    }

    /**
     * Type 1 marks the product image and type 2 the QR code; the view is rendered only once both
     * have arrived. layoutView clears both when it begins a new image.
     */
    var image1Finish = false
    var image2Finish = false

    /**
     * Arrival order does not matter: if type 2 arrives first and then type 1, rendering happens on
     * the type 1 call, and any other type number only re-checks the flags.
     */
    internal fun checkImageLoadSuccess(imageType: Int, viewBitmap: View) {
        when (imageType) {
            1 -> image1Finish = true
            2 -> image2Finish = true
            else -> {

            }
        }
        if (image1Finish && image2Finish) {
            viewSaveToImage(viewBitmap)
        }
    }

    /**
     * The drawing cache is configured here, but the bitmap itself is drawn straight onto a canvas
     * by viewConversionBitmap.
     */
    private fun viewSaveToImage(view: View) {
        view.isDrawingCacheEnabled = true
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        view.setDrawingCacheBackgroundColor(Color.WHITE)

        val bitmap: Bitmap = viewConversionBitmap(view)// 调用下面的创建图片方法
        mBitmapDoneListener?.bitmapDone(bitmap)
        // The listener runs synchronously before this, so it receives the bitmap before the cache
        // is dropped.
        view.destroyDrawingCache()
    }

    /**
     * view转换为bitmap
     *
     * @param v view
     * @return Bitmap
     */
    fun viewConversionBitmap(v: View): Bitmap {
        // Uses the size from the last layout, so a view that was never laid out has zero size and
        // Bitmap.createBitmap rejects it.
        val w: Int = v.width
        val h: Int = v.height
        // ARGB_8888 takes 4 bytes per pixel, so a 1080x1600 poster needs 6,912,000 bytes.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE)
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h)
        v.draw(c)
        return bmp
    }

    interface BitmapDoneListener {
        fun bitmapDone(bitmap: Bitmap)
    }

    fun setBitmapDoneListener(mBitmapDoneListener: BitmapDoneListener) {
        // Replaces any earlier listener; only one is kept.
        this.mBitmapDoneListener = mBitmapDoneListener
    }

}
