/*
 * Supplies a SmartRefreshLayout pull-down header that inflates my_refresh_header into itself and
 * keeps its text in step with the refresh state. The layout calls onStateChanged as the pull moves
 * between pulling, ready-to-release and refreshing, and each of those states sets its own prompt.
 * onFinish then shows a success or failure message and returns how long the header stays. The
 * layout must contain the ids textView and progressBar, since init looks them up once.
 */
package client.xiudian_overseas.base.widget.refresh

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import client.xiudian_overseas.base.R

import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class MySmartRefreshHeader(context: Context) : LinearLayout(context),RefreshHeader{
    private lateinit var textView:TextView
    private lateinit var progressBar:ProgressBar
    init {
     // With this as root, the layout's children attach directly to the header, so the lookups
     // below search the header's own tree.
     val view = LayoutInflater.from(context).inflate(R.layout.my_refresh_header, this)
     textView = view.findViewById(R.id.textView)
     progressBar= view.findViewById(R.id.progressBar)
    }
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun getSpinnerStyle(): SpinnerStyle {
      // Translate makes the header move with the content as it is pulled, rather than staying
      // fixed behind it.
      return  SpinnerStyle.Translate;
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
      if (isDragging){
          progressBar.visibility = View.VISIBLE
      }else{
          progressBar.visibility = View.VISIBLE
      }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }


    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (success)
            textView.text = "刷新完成"
            else
            textView.text = "刷新失败"
        // SmartRefreshLayout waits this many milliseconds before closing the header, so the finish
        // message stays visible for half a second.
        return 500
    }

    override fun getView(): View =this

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Any other state leaves the current text in place, so the message set by onFinish is not
        // replaced here.
        when(newState){
            RefreshState.PullDownToRefresh->{
                textView.text= "下拉刷新"
            }
            RefreshState.Refreshing->{
                textView.text = "正在刷新"
            }
            RefreshState.ReleaseToRefresh->{
                textView.text = "释放刷新"
            }
            else->{
            }
        }
    }

    override fun isSupportHorizontalDrag(): Boolean=false

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }
}
