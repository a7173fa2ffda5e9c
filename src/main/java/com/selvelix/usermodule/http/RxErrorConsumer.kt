/*
 * Handles RxJava error callbacks: every Throwable first goes to the provider's actionOnError, then
 * is sorted into API-state cases, network-type failures, or anything else. Each case is logged,
 * and all but the expired-token case show a short toast.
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

class RxErrorConsumer<T>(private val provider: AppSubscribeProvider, private val context: Context) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.let {
            provider.actionOnError(it)
            if (it is ApiException) {
                // State "0" calls onTokenExpired with no toast. For "-1", the toast shows the
                // server message, or net_error when that message is null. For any other state,
                // only actionOnError runs.
                if (it.state == "0") {
                    provider.onTokenExpired()
                    Log.e("not login", it.message, it)
                } else if (it.state == "-1") {
                    Log.e("err", it.message, it)
                    ToastUtil.Toast_ShortUtil(
                        context,
                        it.message ?: context.getString(R.string.net_error)
                    )
                }
            } else {
                // HttpException is grouped with the connectivity failures, so HTTP error responses
                // also show the generic net_error toast.
                if (it is ConnectException || it is TimeoutException || it is NetworkErrorException
                    || it is UnknownHostException || it is SocketTimeoutException || it is HttpException
                ) {
                    Log.e("Net ERROR", it.message, it)
                    ToastUtil.Toast_ShortUtil(context, context.getString(R.string.net_error))
                } else {
                    Log.e("Unknown ERROR", it.message, it)
                    // This message is a fixed literal rather than a string resource, unlike the
                    // net_error branches.
                    ToastUtil.Toast_ShortUtil(context, "网络请求错误，请稍后重试")
                }
            }
        }
    }
}
