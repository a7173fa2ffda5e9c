/*
 * Shows a centered icon and message as a dialog that closes itself two seconds after setup,
 * ignoring back presses and outside touches. The timer handle is kept so that detaching from the
 * window can cancel it.
 */
package client.xiudian_overseas.base.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import client.xiudian_overseas.base.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.find
import org.jetbrains.anko.runOnUiThread

/**
 * msg and imageIconId are read once in initView, so changing them after the dialog is created has
 * no visible effect.
 */
class ToastDialog(context: Context, var msg: String = "", var imageIconId: Int = 0) : BaseDialog(context, R.style.CustomDialog) {
    private lateinit var ivToastIcon: ImageView
    private lateinit var tvToastMsg: TextView
    private var timer: Disposable? = null

    override fun initDialogLayout(): Int {
        return R.layout.toast_msg
    }

    override fun initView() {
        initLocation(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        ivToastIcon = find<ImageView>(R.id.ivToastIcon)
        tvToastMsg = find<TextView>(R.id.tvToastMsg)
        ivToastIcon.setImageResource(imageIconId)
        tvToastMsg.setText(msg)
        // The timer emits 0 once after two seconds and then completes, by default on a background
        // scheduler.
        Observable.timer(2, TimeUnit.SECONDS).subscribe(object : Observer<Long> {
            override fun onComplete() {
                // Dismiss is posted to the UI thread because completion arrives off it.
                context.runOnUiThread {
                    dismiss()
                }
                println("onComplete")
            }

            override fun onSubscribe(d: Disposable) {
                timer = d
            }

            override fun onNext(t: Long) {
                println("onNext t = $t")
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * Stops the timer once the window is gone, so it neither holds the dialog nor dismisses it later.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.dispose()
    }

    override fun onBackPressed() {
        //屏蔽返回键
    }

}
