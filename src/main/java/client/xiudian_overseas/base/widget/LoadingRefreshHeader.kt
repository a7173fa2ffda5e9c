/*
 * A pull-down refresh header for SmartRefreshLayout: a horizontal row with a 20dp spinner, a 20dp
 * blank gap and a text label, centered, at least 60dp tall. Each constructor calls initView, so
 * the nullable views exist before any callback dereferences them with !!. The layout drives it:
 * onStateChanged sets the label for each drag or refresh state, onStartAnimator starts the
 * spinner, and onFinish stops it and shows the outcome text.
 */
package client.xiudian_overseas.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.R
import client.torsavan_overseas.base.ext.resStr

import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.util.DensityUtil

class LoadingRefreshHeader : LinearLayout, RefreshHeader {
    private var mHeaderText: TextView? = null
    private var loadingSpinner: LoadingSpinner? = null


    /**
     * The addView order gives the left-to-right order in this horizontal LinearLayout: spinner,
     * then spacer, then label.
     */
    fun initView() {
        gravity = Gravity.CENTER
        mHeaderText = TextView(context)

        loadingSpinner = LoadingSpinner(context)
        addView(loadingSpinner, DensityUtil.dp2px(20f), DensityUtil.dp2px(20f))
        // 加载动画与文字之间的间隔
        addView(
            View(context),
            DensityUtil.dp2px(20f),
            DensityUtil.dp2px(20f)
        )
        addView(mHeaderText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        minimumHeight = DensityUtil.dp2px(60f)
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}
    override fun setPrimaryColors(vararg colors: Int) {}
    /**
     * Translate makes the header slide in with the content instead of being stretched.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }


    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        loadingSpinner!!.start()
    }

    /**
     * The returned 500 is the delay in milliseconds before the layout closes the header, so the
     * success or failure text stays visible that long.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        loadingSpinner!!.cancel()

        if (success) {
            mHeaderText!!.text = resStr(context, R.string.refresh_complete)
        } else {

            mHeaderText!!.text = "刷新失败"
        }

        return 500
    }

    /**
     * States not listed, such as the finish state, leave the label unchanged, so the text set in
     * onFinish is not overwritten.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> {
                mHeaderText!!.text = resStr(context, R.string.pull_to_refresh)
            }
            RefreshState.Refreshing -> {
                mHeaderText!!.text = resStr(context, R.string.onrefresh)
            }
            RefreshState.ReleaseToRefresh -> {
                mHeaderText!!.text = resStr(context, R.string.refresh_after)
            }
            RefreshState.Loading, RefreshState.LoadReleased -> {
                mHeaderText!!.text = resStr(context, R.string.loading)
            }
            else -> {
            }
        }
    }

    override fun getView(): View {
        // 真实的视图就是自己，不能返回null
        return this
    }

    override fun isSupportHorizontalDrag(): Boolean {
        // 如果不是侧滑刷新，这里完全不用管
        return false
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    /**
     * Drag progress is ignored, so the spinner stays still until onStartAnimator runs.
     */
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

}
