/*
 * A card view that clips its drawing to a rounded rectangle with four separate corner radii read
 * from attributes. CardView's own radius is set to zero, and the background is replaced by an
 * empty ColorDrawable. Each onDraw rebuilds the clip path from the view's current drawing
 * rectangle.
 */
package com.selvelix.usermodule.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.selvelix.usermodule.R

class RadiusCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialCardViewStyle
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Radii are in pixels from getDimension. Changing them takes effect on the next draw, because
     * no invalidate is called here.
     */
    var tsR = 0f
    var teR = 0f
    var bsR = 0f
    var beR = 0f
    lateinit var path: Path
    lateinit var rect: Rect
    lateinit var rectF: RectF

    init {
        // Zeroed so CardView's uniform corner rounding does not compete with the per-corner clip.
        radius = 0f
        val  array = context.obtainStyledAttributes(attrs,R.styleable.RadiusCardView)
        tsR = array.getDimension(R.styleable.RadiusCardView_tsRadius, 0f)
        teR = array.getDimension(R.styleable.RadiusCardView_teRadius, 0f)
        bsR = array.getDimension(R.styleable.RadiusCardView_bsRadius, 0f)
        beR = array.getDimension(R.styleable.RadiusCardView_beRadius, 0f)
        array.recycle()
        background = ColorDrawable()
        path = Path()
        rect = Rect()
        // The view has no size yet at construction, so this rectangle is empty; onDraw fills it
        // again.
        getDrawingRect(rect)
        rectF = RectF(rect)
    }

    override fun onDraw(canvas: Canvas) {
        // getDrawingRect includes the scroll offsets, so the clip follows the visible area.
        getDrawingRect(rect)
        rectF = RectF(rect)
        path.reset()
        // Corner radii in order: top-start, top-end, bottom-end, bottom-start
        path.addRoundRect(rectF, floatArrayOf(
            tsR, tsR, teR, teR, beR, beR, bsR, bsR
        ), Path.Direction.CW)
        // INTERSECT narrows any clip already on the canvas instead of replacing it.
        canvas.clipPath(path, Region.Op.INTERSECT)
        super.onDraw(canvas)
    }

}
