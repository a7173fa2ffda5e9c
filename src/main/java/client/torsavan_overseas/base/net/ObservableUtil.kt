/*
 * Runs a call that returns a raw ResponseBody on the io scheduler and delivers the result on the
 * main thread. It can optionally show a loading dialog, which a result or an error dismisses. Each
 * subscription is registered with RxApiCancelManager under the context, so it is cancelled along
 * with that screen. When the device is offline nothing is subscribed, and the failure path gets a
 * ConnectException instead.
 */
package client.torsavan_overseas.base.net

import android.content.Context
import client.xiudian_overseas.base.net.BaseObserver
import client.xiudian_overseas.base.net.RxApiCancelManager
import client.xiudian_overseas.base.util.LoadingDialogUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import okhttp3.ResponseBody

inline fun Observable<ResponseBody>.callBackRequest(
    mContext: Context,
    crossinline success: (responseBody: ResponseBody) -> Unit,
    crossinline fail: (throwable: Throwable) -> Unit,
    isLoading: Boolean = false
) {
    // The dialog is shown before the network check, which is why the offline branch dismisses it.
    if (isLoading) {
        LoadingDialogUtils.getInstance().showLoading(mContext)
    }
    if (NetWorkUtil.isNetWorkAvailable(mContext)) {
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                    // Keyed by mContext, so RxApiCancelManager.cancelAll(mContext) disposes this
                    // request.
                    RxApiCancelManager.addDisposable(mContext, d)
                }

                override fun onError(throwable: Throwable) {
                    LoadingDialogUtils.getInstance().dismissLoading()
                    fail(throwable)
                }

                override fun onComplete() {
                }

                override fun onNext(responseBody: ResponseBody) {
                    LoadingDialogUtils.getInstance().dismissLoading()
                    success(responseBody)
                }
            }
        )
    } else {
        LoadingDialogUtils.getInstance().dismissLoading()
        fail(ConnectException("请检查网路连接"))
    }
}

fun Observable<ResponseBody>.callBackRequest(mContext: Context, baseObserver: BaseObserver, isLoading: Boolean = false) {
    // The observer gets the context and the loading flag before subscribing, since it handles the
    // dialog and the errors itself.
    baseObserver.setContext(mContext)
    baseObserver.setIsLoading(isLoading)
    if (isLoading) {
        LoadingDialogUtils.getInstance().showLoading(mContext)
    }
    if (NetWorkUtil.isNetWorkAvailable(mContext)) {
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver)
    } else {
        // Offline: the observer's onFailure receives the ConnectException without any subscription
        // being made.
        baseObserver.onFailure(ConnectException("请检查网路连接"), true)
        LoadingDialogUtils.getInstance().dismissLoading()
    }
}

fun apiService(): ApiService {
    // getNewInstance builds a fresh manager on each call, so every service reads the current
    // DEBUG_URL.
    return RetrofitManager.getNewInstance().apiService
}

@JvmName("callBackRequestOf")
fun callBackRequest(observable: Observable<ResponseBody>, mContext: Context, baseObserver: BaseObserver, isLoading: Boolean = false) =
    observable.callBackRequest(mContext, baseObserver, isLoading)
