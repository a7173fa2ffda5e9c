/*
 * Consumes one raw response body from an RxJava request and routes it to subclass callbacks.
 * onSubscribe registers the disposable against mContext, so setContext must be called before
 * subscribing. Both onNext and onError end in onSuccess or onFailure. Afterwards they dismiss the
 * shared loading dialog, but only if the loading flag was set to true. showTipContentPop shows at
 * most one re-login prompt at a time, guarded by an application-wide flag.
 */
package client.xiudian_overseas.base.net

import android.accounts.NetworkErrorException
import android.content.Context
import android.view.View
import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.app.BaseApplication
import client.torsavan_overseas.base.ext.isNotNullOrEmpty
import client.torsavan_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.pop.ShowOneButPopup
import client.xiudian_overseas.base.util.ActivityDateManager
import client.xiudian_overseas.base.util.LoadingDialogUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import okhttp3.ResponseBody
import retrofit2.adapter.rxjava2.HttpException

/**
 * desc：请求解析类，如果需要特殊处理请重写
 */

abstract class BaseObserver : Observer<ResponseBody> {
    protected lateinit var mContext: Context
    /**
     * Null means the loading state was never set; only true makes onNext and onError dismiss the
     * dialog.
     */
    private var isLoading: Boolean? = null

    /**
     * 网络异常公用提示
     */
    protected val netErrorMsg: String = "网络请求异常，请稍后重试"

    override fun onSubscribe(d: Disposable) {
        // Reads mContext, so the lateinit property throws UninitializedPropertyAccessException if
        // setContext was not called first.
        RxApiCancelManager.addDisposable(mContext, d)
        onRequestStart()
    }

    override fun onNext(t: ResponseBody) {
        onRequestEnd()
        // Any exception thrown by onSuccess while handling the body reaches onFailure with
        // isNetWorkError false.
        try {
            onSuccess(t)
        } catch (e: Exception) {
            onFailure(e, false)
        }

        isLoading?.let {
            if (it) {
                LoadingDialogUtils.getInstance().dismissLoading()
            }
        }
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        onRequestEnd()
        try {
            // Connection, timeout, unknown-host and HTTP status errors are flagged as network
            // errors; every other throwable is not.
            when (e) {
                is ConnectException,
                is TimeoutException,
                is NetworkErrorException,
                is UnknownHostException,
                is SocketTimeoutException,//连接超时
                is HttpException -> onFailure(e, true)
                else -> onFailure(e, false)
            }
        } catch (e1: Exception) {
            // If onFailure throws, it is called again with the original error rather than e1, and
            // with the network flag false.
            onFailure(e, false)
        }

        isLoading?.let {
            if (it) {
                LoadingDialogUtils.getInstance().dismissLoading()
            }
        }
    }

    protected open fun onRequestStart() {

    }

    protected fun onRequestEnd() {

    }

    fun setContext(context: Context) {
        this.mContext = context
    }

    protected fun isLoading(): Boolean? {
        return isLoading
    }

    protected fun setLoading(isLoading: Boolean?) {
        this.isLoading = isLoading
    }

    fun setIsLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    @Throws(IOException::class)
    abstract fun onSuccess(body: ResponseBody)

    /**
     * 错误返回
     *
     * @param e
     */
    abstract fun onFailure(e: Throwable, isNetWorkError: Boolean)

    private fun againLogin() {
        // Clears the activity stack and stored user data, then resets the flag so a later session
        // can show the prompt again.
        ActivityManager.getInstance().cleanStackActivity()
        ActivityDateManager.cleanUserDate()
        BaseApplication.getInstance().isAgainLoginDialog = false
    }

    /**
     * The lock covers only this observer instance; the application-wide isAgainLoginDialog flag is
     * what keeps the prompt single across observers.
     */
    @Synchronized
    protected fun showTipContentPop(context: Context, msg: String) {
        if (BaseApplication.getInstance().isAgainLoginDialog) {
            return
        }
        BaseApplication.getInstance().isAgainLoginDialog = true

        ShowOneButPopup(context).apply {
            showPopupWindow()
            // Falls back to the account_re_login string resource when msg fails isNotNullOrEmpty.
            setContent(if (msg.isNotNullOrEmpty()) msg else context.resStr(R.string.account_re_login))
            setOnClickListener(object : ShowOneButPopup.OnClickListener {
                override fun onConfirmClick(view: View) {
                    againLogin()
                }
            })
        }
    }
}
