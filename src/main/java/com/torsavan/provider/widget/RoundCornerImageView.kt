/*
 * ImageView clipped to a rounded rectangle whose radius is half its height: 200 by 100 px gives
 * radius 50, a pill, and a square becomes a circle.
 */
package com.torsavan.provider.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

class RoundCornerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
        }
        clipToOutline = true
    }

    //设置宽高（px）
    fun setViewLayoutParams(width: Int, height: Int) {
        // Needs layoutParams to exist already, for example after the view has been added to a
        // parent.
        layoutParams = layoutParams.apply {
            this.width = width
            this.height = height
        }
    }
}
