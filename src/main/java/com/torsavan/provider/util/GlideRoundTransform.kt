/*
 * Glide transformation that center-crops to the target size, then rounds the corners.
 */
package com.torsavan.provider.util

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

class GlideRoundTransform(context: Context, dp: Int) : BitmapTransformation() {

    /**
     * Converts dp to px with rounding: density 1.5 and 5 dp give 7.5 + 0.5, so 8.
     */
    private val radius = (context.resources.displayMetrics.density * dp + 0.5f).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radius)

    /**
     * The cache key, equality and hash depend only on radius, so Glide reuses results per radius.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) =
        messageDigest.update("GlideRoundTransform$radius".toByteArray())

    override fun equals(other: Any?) = other is GlideRoundTransform && other.radius == radius

    override fun hashCode() = radius
}
