/*
 * Handles errors from RxJava streams: each Throwable first goes to the provider's error hook, then
 * is sorted into an API error, a known network failure or anything else, and each kind is logged
 * and mostly shown as a short toast.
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

class AppErrorConsumer<T> (private val provider: AppSubscribeProvider, private val context: Context) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Runs before classification, so the provider sees every error, including ApiException
        // states other than "0" and "-1", which get nothing more here.
        provider.actionOnError(e)
        if (e is ApiException) {
            // "0" means the login has expired; "-1" carries a message for the user
            if (e.state == "0") {
                provider.onTokenExpired()
                Log.e("not login", e.message ?: "", e)
            } else if (e.state == "-1") {
                Log.e("err", e.message ?: "", e)
                // Falls back to the localized network-error text when the exception has no
                // message.
                ToastUtil.Toast_ShortUtil(context, e.message ?: context.getString(R.string.net_error))
            }
        } else if (e is ConnectException
            || e is TimeoutException
            || e is NetworkErrorException
            || e is UnknownHostException
            || e is SocketTimeoutException
            || e is HttpException
        ) {
            Log.e("Net ERROR", e.message ?: "", e)
            ToastUtil.Toast_ShortUtil(context, context.getString(R.string.net_error))
        } else {
            Log.e("Unknown ERROR", e.message ?: "", e)
            // Unlike the other toasts, this text is a fixed literal, not a string resource.
            ToastUtil.Toast_ShortUtil(context, "网络请求错误，请稍后重试")
        }
    }
}
