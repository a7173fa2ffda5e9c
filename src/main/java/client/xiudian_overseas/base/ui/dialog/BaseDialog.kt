/*
 * Base for dialogs whose subclasses supply a layout id and view setup, while this class sizes and
 * places the window from screen metrics. onCreate sets the layout, reads the display size into a
 * shared field, then calls initView. Because of that order, the initLocation overloads that read
 * the field work from initView onward. Width and height are given as divisors of the screen size.
 * Zero or negative values select a dp-reduced width, the full height or wrap content.
 */
package client.xiudian_overseas.base.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import client.xiudian_overseas.base.util.CommonUtil

/**
 * @description 基类
 */
abstract class BaseDialog : Dialog {
    /**
     * disWindow fills this in onCreate. Reading it earlier throws because it is lateinit.
     */
    private lateinit var displayMetrics:DisplayMetrics

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId){

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initDialogLayout())
        disWindow()
        // Runs last so subclass setup can use both the metrics and the content view.
        initView()
    }

    private fun disWindow() {
        val defaultDisplay = window?.windowManager?.defaultDisplay
        displayMetrics = DisplayMetrics()
        defaultDisplay?.getMetrics(displayMetrics)
    }

    /**
     * 控制dialog相对于屏幕的位置
     * @param  gravity dialog摆放位置
     */
    protected fun initLocation(gravity: Int) {
        // Width 0 takes the branch that subtracts dip2px of 0, and height 0 gives wrap content.
        initLocation(gravity, 0, 0)
    }
    /**
     * 控制dialog相对于屏幕的位置以及手动设置dialog尺寸
     * @param  gravity dialog摆放位置
     * @param  width dialog 宽度占屏幕比例 (屏幕宽度的1/width)
     * @param  height dialog 高度占屏幕比例 (屏幕高度的1/height)
     */
    protected fun initLocation(gravity: Int, width: Int, height: Int) {
        initLocation(gravity, width, 0f, height)
    }
    /**
     * 控制dialog相对于屏幕的位置, 宽度为屏幕宽度
     * @param  gravity dialog摆放位置
     */
    protected fun initLocation(gravity: Int, customH: Float) {
        // Reads its own metrics instead of the shared field, and sets only gravity and full screen
        // width.
        val defaultDisplay = window?.windowManager?.defaultDisplay
        val displayMetrics = DisplayMetrics()
        defaultDisplay?.getMetrics(displayMetrics)
        val params = window?.attributes
        window?.setGravity(gravity)
        params?.width = displayMetrics.widthPixels
        window?.attributes = params
    }
    /**
     * 控制dialog相对于屏幕的位置以及手动设置dialog尺寸
     * @param  gravity dialog摆放位置
     * @param  width dialog 宽度占屏幕比例 (屏幕宽度的1/width), 不大于0时为屏幕宽度减去pxW(dp)
     * @param  pxW dialog 宽度减去的值
     * @param  height dialog 高度占屏幕比例 (屏幕高度的1/height), 0 代表自适应
     */
    protected fun initLocation(gravity: Int, width: Int, pxW: Float, height: Int) {
        val params = window?.attributes
        window?.setGravity(gravity)
        // Example: width 3 on a 1080 px screen with pxW 0 gives 360 px. Here pxW is subtracted as
        // raw pixels, but below it is converted from dp.
        if (width > 0) {
            params?.apply {
                this.width = ((if (width > 0) displayMetrics.widthPixels / width else displayMetrics.widthPixels).toFloat()-pxW).toInt()
            }
        } else {
            params?.apply {
                this.width = displayMetrics.widthPixels-CommonUtil.dip2px(context,pxW)
            }
        }
        if (height != 0) {
            params?.apply {
                // A positive height divides the screen height, e.g. 2 on 1920 px gives 960. A
                // negative height uses the full screen height.
                this.height = if (height> 0) displayMetrics.heightPixels / height else displayMetrics.heightPixels
            }
        } else {
            params?.apply {
                this.height=ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // Assigning the attributes back is what applies the changes to the window.
        window?.attributes = params
    }

    /**初始化布局*/
    abstract fun initDialogLayout(): Int
    /**初始化view*/
    abstract fun initView()
    interface OnClickListener {
        fun onConfirmClick()
    }
}
