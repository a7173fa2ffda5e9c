/*
 * Renders the window's decor view into a new ARGB_8888 bitmap the size of the view.
 */
package com.torsavan.provider.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas

object ScreenShotUtils {

    //截取当前窗口，未布局时返回null
    fun captureScreenShot(activity: Activity): Bitmap? {
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
