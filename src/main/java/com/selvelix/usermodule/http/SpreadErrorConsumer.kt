/*
 * Acts as the error half of an RxJava subscription: provider.actionOnError always runs first, then
 * the throwable's type decides logging and feedback. An ApiException with state "0" hands control
 * to provider.onTokenExpired, while state "-1" shows its message as a toast. Connection, timeout,
 * unknown-host, socket-timeout and Retrofit HTTP failures share one network-error toast. Unmatched
 * throwables are logged as unknown and get a generic toast.
 */
package com.selvelix.usermodule.http

import android.accounts.NetworkErrorException
import android.content.Context
import android.util.Log

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.util.ToastUtil

import io.reactivex.functions.Consumer

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import retrofit2.HttpException

class SpreadErrorConsumer<T>(
    private val provider: AppSubscribeProvider,
    private val context: Context
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        provider.actionOnError(e)
        if (e is ApiException) {
            if (e.state == "0") { // 用户未登陆, 请先登陆
                provider.onTokenExpired()
                Log.e("not login", e.message, e)
            } else if (e.state == "-1") {
                Log.e("err", e.message, e)
                ToastUtil.Toast_ShortUtil(
                    context,
                    e.message ?: context.getString(R.string.net_error)
                )
            }
        } else if (e is ConnectException || e is TimeoutException || // 连接超时
            e is NetworkErrorException || e is UnknownHostException /*网络不可用*/ || e is SocketTimeoutException || e is HttpException
        ) {
            Log.e(
            "Net ERROR",
            e.message,
            e
        )
            ToastUtil.Toast_ShortUtil(context, context.getString(R.string.net_error))
        } else {
            Log.e("Unknown ERROR", e.message, e)
            ToastUtil.Toast_ShortUtil(context, "网络请求错误，请稍后重试")
        }
    }
}
