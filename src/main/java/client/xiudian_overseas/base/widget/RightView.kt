/*
 * Inflates a shared row layout into this FrameLayout and sets its line title once from the
 * RightView lineTitle XML attribute during construction; no method here changes it afterwards.
 */
package client.xiudian_overseas.base.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import client.xiudian_overseas.base.R

class RightView  @JvmOverloads constructor(
    context: Context,
    var attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var rightView: View
    private lateinit var tvLineTitle: TextView
    private lateinit var relativeRight: RelativeLayout
    private var rightStrTitle:String? =""

    init {
        initView()
    }

    private fun initView() {
        rightView=LayoutInflater.from(context).inflate(R.layout.common_right,this)
        relativeRight=rightView.findViewById(R.id.relativeRight)
        tvLineTitle=rightView.findViewById(R.id.tvLineTitle)
        typeRight()
    }

    private fun typeRight() {
        val array: TypedArray = context.obtainStyledAttributes(attrs,R.styleable.RightView)
        rightStrTitle=array.getString(R.styleable.RightView_lineTitle)
        // A null and an empty attribute both give empty text, so a row without lineTitle just
        // shows nothing.
        tvLineTitle.text=if (!TextUtils.isEmpty(rightStrTitle)) rightStrTitle else ""
        // Recycling hands the TypedArray back, so array must not be read after this call.
        array.recycle()
    }

}
