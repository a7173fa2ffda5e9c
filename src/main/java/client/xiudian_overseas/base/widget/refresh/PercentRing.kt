/*
 * Draws an arc whose sweep follows progress, where 1 means a full circle. onMeasure must run
 * before onDraw, because it builds the oval the arc is drawn in. Setting progress invalidates the
 * view so the arc is redrawn.
 */
package client.xiudian_overseas.base.widget.refresh

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View

import client.xiudian_overseas.base.R

class PercentRing(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    private val paint: Paint =Paint().apply {
        isAntiAlias= true
        color=context.resources.getColor(R.color.colorPrimary)
        style=Paint.Style.STROKE
        strokeWidth=10F
    }
     var progress=0F
     set(value){
         field=value
         invalidate()
     }
    private  lateinit var oval:RectF

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This centres a square whose side is half the height: a 200x100 view gives left 75 and
        // top 25, so the oval spans 75 to 125 across and 25 to 75 down.
        val left=(measuredWidth-measuredHeight/2)/2
        val top = measuredHeight/4
        oval=RectF(left.toFloat(),top.toFloat(),(measuredWidth-left).toFloat(),(measuredHeight-top).toFloat())
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
       Log.d("df",(progress*360).toString())
       Log.d("oval","${oval.left},${oval.right},${oval.top},${oval.bottom}")
        // The arc starts at angle 0, the three o'clock point, and sweeps clockwise, so a progress
        // of 0.25 draws a quarter ring.
        canvas.drawArc(oval,0F, progress*360, false, paint)
    }
}
