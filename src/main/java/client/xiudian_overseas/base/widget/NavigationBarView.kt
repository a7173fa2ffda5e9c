/*
 * Builds a title bar by inflating a shared layout into this FrameLayout, then reads the
 * NavigationBarView XML attributes to set the title, the right-hand text, the back image's
 * visibility and the right icon. Tapping the back image calls the hosting Activity's
 * onBackPressed. After construction, callers can change either text, hide the back image, replace
 * the right image, or attach one callback to both right-hand views. Every setter relies on init
 * having run, because the child views are lateinit and are bound only there.
 */
package client.xiudian_overseas.base.widget

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import client.xiudian_overseas.base.R
import client.torsavan_overseas.base.ext.onClick
import android.graphics.drawable.Drawable

class NavigationBarView @JvmOverloads constructor(
    context: Context,
    var attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var navView: View
    private lateinit var tvRight: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var ivRight: ImageView
    private var title:String?=""
    private var rightTitle:String?=""
    private var isGoneBack=false
    private var ivRightIcon=-1
    private var ivRightIsVisibility=false

    init {
        initView()
    }

    private fun initView() {
        // Given a root and attaching to it, inflate returns that root, so navView is this view
        // itself and the lookups below search the inflated children.
        navView= LayoutInflater.from(context).inflate(R.layout.common_navbar_view,this)
        tvRight=navView.findViewById(R.id.tvRight)
        ivBack=navView.findViewById(R.id.ivBack)
        tvTitle=navView.findViewById(R.id.tvTitle)
        ivRight=navView.findViewById(R.id.ivRight)
        // typeAttr must follow the findViewById calls, since it writes straight into the child
        // views.
        typeAttr()
        // The cast means the bar must be created with an Activity context to handle the back tap.
        ivBack.onClick {
            (context as Activity).onBackPressed()
        }
    }

    private fun typeAttr() {
        val array: TypedArray = context.obtainStyledAttributes(attrs,R.styleable.NavigationBarView)
        title=array.getString(R.styleable.NavigationBarView_title)
        rightTitle=array.getString(R.styleable.NavigationBarView_rightTitle)
        isGoneBack=array.getBoolean(R.styleable.NavigationBarView_isGoneBack, false)
        ivRightIcon=array.getResourceId(R.styleable.NavigationBarView_ivRightIcon,-1)
        ivRightIsVisibility=array.getBoolean(R.styleable.NavigationBarView_ivRightIsVisibility,false)
        tvRight.text=if (!TextUtils.isEmpty(rightTitle)) rightTitle else ""
        tvTitle.text=if (!TextUtils.isEmpty(title)) title else ""
        ivBack.visibility=if (isGoneBack) View.GONE else View.VISIBLE
        // -1 is the default when the icon attribute is absent, so the image shows only when both
        // attributes are set; for example, visibility true with no icon still leaves it GONE.
        if (ivRightIsVisibility && ivRightIcon > -1){
            ivRight.setImageResource(ivRightIcon)
            ivRight.visibility= View.VISIBLE
        }else{
            ivRight.visibility= View.GONE
        }
        array.recycle()
    }

    fun setINavRightOnClick(iNavRightOnClick:  () -> Unit){
        tvRight.onClick {
            iNavRightOnClick()
        }
        ivRight.onClick {
            iNavRightOnClick()
        }
    }

    fun  modifyTitle(title:String){
        this.title=title
        tvTitle.text=title
    }

    fun  modifyRightTitle(rightTitle:String){
        this.rightTitle=rightTitle
        tvRight.text=rightTitle
    }

    fun setGoneBack(isGone:Boolean){
        ivBack.visibility=if (isGone) View.GONE else View.VISIBLE
    }

    fun modifyRightImage(drawable:Drawable){
        ivRight.setImageDrawable(drawable)
        ivRight.visibility=View.VISIBLE
    }

}
