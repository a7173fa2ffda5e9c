/*
 * Starts asynchronous initialization of AlibcTradeSDK for the given Application and only logs the
 * result, so callers cannot tell whether it succeeded.
 */
package com.xd.mallmodel.util

import android.app.Application
import android.util.Log
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback

object AliBaichuanHelper {

    fun initSDK(application: Application) {
        AlibcTradeSDK.asyncInit(application, object : AlibcTradeInitCallback {
            override fun onSuccess() {
                Log.d("OKARIN", "阿里百川初始化成功-啦啦啦哈哈")
            }

            override fun onFailure(code: Int, msg: String?) {
                // Logs the numeric code when msg is null.
                Log.e("OKARIN", "阿里百川初始化失败:${msg ?: "$code"}")
            }
        })
    }

}
