/*
 * Shows toast messages under two repeat policies kept in shared object state. The long variant
 * reuses one cached Toast and updates its text and duration. The short variant builds a new Toast
 * each time but drops calls made within one second of the last one shown.
 */
package client.xiudian_overseas.base.util

import android.content.Context
import android.widget.Toast

import client.torsavan_overseas.base.ext.isNotNullOrEmpty

/**
 * 显示 Toast 集合类
 */
 object ToastUtil {
    // 上次按下的时间
    private var mLastClickTime: Long = 0
    // 间隔时间
    private var TIME_INTERVAL = (1 * 1000).toLong();


    // Toast 单例，使得 Toast 不重复生成
    private var mToast: Toast? = null


    /**
     * 长 Toast 显示类
     * @param msg 显示内容
     */
    fun Toast_LongUtil(context: Context, msg: String) {
        if (!msg.isNotNullOrEmpty()) {
            return
        }
        // The first call creates the cached Toast with its context, and later calls reuse it, so
        // that first context is kept.
        when (mToast) {
            null -> {
                mToast = Toast.makeText(context, msg, Toast.LENGTH_LONG)
            }
            else -> {
                mToast!!.setText(msg)
                mToast!!.setDuration(Toast.LENGTH_LONG)
            }
        }
        mToast!!.show()
    }

    /**
     * 短 Toast 显示类
     * @param msg 内容
     */
    fun Toast_ShortUtil(context: Context, msg: String) {
        if (!msg.isNotNullOrEmpty()) {
            return
        }
        var currentTime: Long = System.currentTimeMillis()
        // A call 800 ms after the last shown toast is ignored and leaves the timer unchanged,
        // while a call at 1200 ms shows.
        if (currentTime - mLastClickTime > TIME_INTERVAL) {
            var toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            toast.show()
            mLastClickTime = currentTime
        }
    }
}
