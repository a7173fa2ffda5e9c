/*
 * Runs an RxJava Observable as a request tied to an AppSubscribeProvider. The provider is told
 * before subscribing, the work runs on the io scheduler, results come back on the main thread, and
 * the Disposable goes to the provider. Every error first goes to provider.actionOnError. It is
 * then sorted into expired login, other ApiException, network or HTTP failure, or anything else,
 * each with its own log tag and toast. When NetWorkUtil reports no network, nothing is subscribed
 * and a ConnectException is reported instead.
 */
package com.selvelix.usermodule.http

import android.accounts.NetworkErrorException
import android.content.Context
import android.util.Log

import client.xiudian_overseas.base.R
import client.torsavan_overseas.base.net.NetWorkUtil
import client.xiudian_overseas.base.util.ToastUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import retrofit2.HttpException

/**
 * Builds a provider over the given context and CompositeDisposable. enableLoading is called only
 * when loading is true; with false the provider is left as constructed.
 */
fun newProvider(context: Context, disposable: CompositeDisposable, loading: Boolean): AppSubscribeProvider =
    AppSubscribeProvider(
        context,
        disposable
    ).also {
        if (loading) {
            it.enableLoading()
        }
    }

// Receiver forms that callers use; the value reaches onSuccess both as `this` and as `it`.
@JvmName("newProviderOf")
fun Context.newProvider(disposable: CompositeDisposable, loading: Boolean): AppSubscribeProvider =
    newProvider(this, disposable, loading)

/**
 * Uses the overload without onFailure, so failures here get only the provider's handling, the
 * logging and the toasts.
 */
fun <T : Any> Observable<T>.call(
    context: Context,
    disposable: CompositeDisposable,
    loading: Boolean,
    onSuccess: T.(success: T) -> Unit
) = call(newProvider(context, disposable, loading)) { it.onSuccess(it) }

fun <T : Any> Observable<T>.call(
    provider: AppSubscribeProvider,
    onSuccess: (success: T) -> Unit,
    onFailure: (error: Throwable) -> Unit
) {
    val context = provider.context
    // Runs before the network check, so the offline branch below also reaches actionOnError after
    // it.
    provider.actionBeforeSubscribe()
    if (NetWorkUtil.isNetWorkAvailable(context)) {
        // Upstream work runs on the io scheduler and callbacks are delivered on the main thread,
        // where the toasts and the caller's lambdas run.
        val disposable =
            this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AppObserver<T> {
                    override fun onRequestSuccess(t: T?) {
                        // onSuccess takes a non-null T, so a null delivered here throws a
                        // NullPointerException instead of reaching it.
                        onSuccess(t!!)
                    }
                }, Consumer { e: Throwable ->
                    provider.actionOnError(e)
                    // State "0" is an expired login. An ApiException with any other state is
                    // handled as "-1" is.
                    if (e is ApiException) {
                        // onFailure is called before onTokenExpired, and no toast is shown for
                        // this case.
                        if (e.state == "0") {
                            onFailure(e)
                            provider.onTokenExpired()
                            Log.e("not login", e.message ?: "", e)
                        } else {
                            onFailure(e)
                            Log.e("err", e.message ?: "", e)
                            // Shows the server's message, falling back to R.string.net_error only
                            // when the message is null.
                            ToastUtil.Toast_ShortUtil(
                                context,
                                e.message ?: context.getString(R.string.net_error)
                            )
                        }
                    } else if (e is ConnectException
                        || e is TimeoutException
                        || e is NetworkErrorException
                        || e is UnknownHostException
                        || e is SocketTimeoutException
                        || e is HttpException
                    ) {
                        // For example, a failed DNS lookup gives UnknownHostException and a
                        // non-2xx Retrofit response gives HttpException; both show the generic
                        // net_error text.
                        Log.e("Net ERROR", e.message ?: "", e)
                        onFailure(e)
                        ToastUtil.Toast_ShortUtil(context, context.getString(R.string.net_error))
                    } else {
                        Log.e("Unknown ERROR", e.message ?: "", e)
                        onFailure(e)
                        // Any other throwable shows a fixed literal message instead of a string
                        // resource.
                        ToastUtil.Toast_ShortUtil(context, "网络请求错误，请稍后重试")
                    }

                })
        // Registering with the provider lets its CompositeDisposable cancel the request. The
        // offline branch skips this because nothing was subscribed.
        provider.addDisposable(disposable)
    } else {
        // The Observable is never subscribed here. The same message is shown as a toast and
        // carried to actionOnError and onFailure.
        val throwable = ConnectException("网络未连接，请检查您的网络状态")
        ToastUtil.Toast_ShortUtil(context, throwable.message!!)
        provider.actionOnError(throwable)
        onFailure(throwable)
    }
}

/**
 * Same flow as the overload above, but without an onFailure callback. Errors still reach
 * actionOnError, logging and toasts, and an expired login still calls onTokenExpired.
 */
fun <T : Any> Observable<T>.call(
    provider: AppSubscribeProvider,
    onSuccess: (success: T) -> Unit
) {
    val context = provider.context
    provider.actionBeforeSubscribe()
    if (NetWorkUtil.isNetWorkAvailable(context)) {
        val disposable =
            this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AppObserver<T> {
                    override fun onRequestSuccess(t: T?) {
                        onSuccess(t!!)
                    }
                }, Consumer { e: Throwable ->
                    provider.actionOnError(e)
                    if (e is ApiException) {
                        if (e.state == "0") {
                            provider.onTokenExpired()
                            Log.e("not login", e.message ?: "", e)
                        } else {
                            Log.e("err", e.message ?: "", e)
                            ToastUtil.Toast_ShortUtil(
                                context,
                                e.message ?: context.getString(R.string.net_error)
                            )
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
                        ToastUtil.Toast_ShortUtil(context, "网络请求错误，请稍后重试")
                    }

                })
        provider.addDisposable(disposable)
    } else {
        val throwable = ConnectException("网络未连接，请检查您的网络状态")
        ToastUtil.Toast_ShortUtil(context, throwable.message!!)
        // Offline, only the toast and actionOnError report the failure; the caller gets no
        // callback.
        provider.actionOnError(throwable)
    }
}
