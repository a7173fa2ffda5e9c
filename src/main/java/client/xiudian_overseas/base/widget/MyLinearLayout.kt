/*
 * Paints a white rounded rectangle with a gray shadow behind the layout's children. init creates
 * one Paint and one Path and turns on drawing. onDraw reuses them on every pass, rebuilding the
 * outline from the current width and height.
 */
package client.xiudian_overseas.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 带阴影的白色圆角矩形背景布局
 */
class MyLinearLayout : LinearLayout {
    private var paint: Paint? = null
    private var path: Path? = null
    /**
     * Corner radius in pixels. Each corner arc is drawn inside a 2R by 2R box (80 by 80).
     */
    private val R = 40f //圆弧大小
    private var startPoint: point? = null
    private var endPoint: point? = null

    inner class point(var x: Float, var y: Float)


    constructor(context: Context) : super(context, null) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        paint = Paint()
        paint!!.reset()
        paint!!.isAntiAlias = true
        paint!!.style = Paint.Style.FILL_AND_STROKE //描出轮廓，填充满颜色
        paint!!.isDither = true //图像抖动处理
        path = Path()
        // A ViewGroup skips onDraw unless drawing is switched on.
        setWillNotDraw(false)
    }

    /**
     * super.onDraw runs before dispatchDraw draws the children, so this shape sits under them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //计算左上、右下坐标
        startPoint = point(20f, 20f)
        // The outline is inset 20px on every side so the 15px shadow is not clipped. For a 300x200
        // view, the corners are at (20,20) and (280,180).
        endPoint = point(
            (width - 20).toFloat(),
            (height - 20).toFloat()
        )
        paint!!.color = Color.WHITE
        setLayerType(LAYER_TYPE_SOFTWARE, paint);//开启软件加速，否则阴影无效
        paint!!.setShadowLayer(15f, 1f, 1f, Color.GRAY)//设置阴影宽度，和阴影方向，以及颜色
        path!!.reset()
        // The path runs clockwise from the left edge just below the top-left arc. The arcs start
        // at 180, 270, 0 and 90 degrees, each sweeping 90. Because forceMoveTo is false, each arc
        // joins the previous point with a straight line.
        path!!.moveTo(startPoint!!.x, startPoint!!.y + R) //顶点A
        path!!.arcTo(RectF(startPoint!!.x, startPoint!!.y, startPoint!!.x + 2 * R, startPoint!!.y + 2 * R), 180f, 90f, false)
        path!!.lineTo(endPoint!!.x - R, startPoint!!.y) //顶点B
        path!!.arcTo(RectF(endPoint!!.x - 2 * R, startPoint!!.y, endPoint!!.x, startPoint!!.y + 2 * R), 270f, 90f, false)
        path!!.lineTo(endPoint!!.x, endPoint!!.y - R) //顶点C
        path!!.arcTo(RectF(endPoint!!.x - 2 * R, endPoint!!.y - 2 * R, endPoint!!.x, endPoint!!.y), 0f, 90f, false)
        path!!.lineTo(startPoint!!.x + R, endPoint!!.y) //顶点D
        path!!.arcTo(RectF(startPoint!!.x, endPoint!!.y - 2 * R, startPoint!!.x + 2 * R, endPoint!!.y), 90f, 90f, false)
        path!!.lineTo(startPoint!!.x, startPoint!!.y + R) //顶点A
        canvas.drawPath(path!!, paint!!)
    }


}
