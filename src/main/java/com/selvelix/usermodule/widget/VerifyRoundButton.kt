/*
 * A centred text view with a rounded outline drawn by its own Paint in defaultColor before the
 * text.
 */
package com.selvelix.usermodule.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.selvelix.usermodule.R

class VerifyRoundButton @JvmOverloads constructor(
    content: Context,
    attrs: AttributeSet?
) : AppCompatTextView(content, attrs) {
    /**
     * Both colours are read at construction. paint takes defaultColor once in init, so later
     * assignments do not change the stroke.
     */
    var defaultColor = resources.getColor(R.color.colorPrimary)
    var countingColor = resources.getColor(R.color.grayAAAAAA)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        paint.color = defaultColor
        gravity = Gravity.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        // The 1px inset keeps the 2px stroke, which is centred on the path, inside the view's
        // bounds.
        val rectF = RectF(1f, 1f, (width - 1).toFloat(), (height - 1).toFloat())
        canvas.drawRoundRect(rectF, 50f, 50f, paint)
        // The text is drawn after the outline, so it stays on top.
        super.onDraw(canvas)
    }


}
