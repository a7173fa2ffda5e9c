/*
 * Draws a divider line as an image view whose background is filled once, at construction, with the
 * dividerColor attribute or the default colour #F9F9F9.
 */
package com.selvelix.usermodule.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.selvelix.usermodule.R

class Divider @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    val dividerColor: Int

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.Divider)
        dividerColor = array.getColor(R.styleable.Divider_dividerColor, Color.parseColor("#F9F9F9"))
        array.recycle()
        // The colour is applied only here, so dividerColor is fixed once the view is built.
        setBackgroundColor(dividerColor)
    }

}
