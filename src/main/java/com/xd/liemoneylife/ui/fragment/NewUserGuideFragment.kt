/*
 * Shows a screen that fetches the mentor's WeChat account from the user API, displays it and lets
 * the user copy it to the clipboard. onCreate first attaches the copy listener and then starts the
 * request through a provider built from newProvider: actionBeforeSubscribe runs first, then either
 * an Rx subscription (IO thread, results on the main thread) or an immediate offline error. The
 * wechat field is the only state the response callback shares with the click listener.
 */
package com.xd.liemoneylife.ui.fragment

import android.accounts.NetworkErrorException
import android.os.Bundle
import android.util.Log
import android.widget.TextView

import client.torsavan_overseas.base.net.NetWorkUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.xd.liemoneylife.R
import com.selvelix.usermodule.http.ApiException
import com.selvelix.usermodule.http.newProvider
import com.selvelix.usermodule.http.RetrofitClient
import com.selvelix.usermodule.ui.BaseUserActivity
import com.torsavan.provider.util.SystemUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import retrofit2.HttpException

/**
 * 新手指引
 */
class NewUserGuideFragment: BaseUserActivity() {

    /**
     * Stays null until getTeacherInfo returns non-null data, so taps before that show the retry
     * toast instead of copying.
     */
    private var wechat:String? = null
    /**
     * Handed to newProvider, which later receives the request's subscription through
     * addDisposable.
     */
    private val disposable = CompositeDisposable()
    private val api = RetrofitClient.getInstance().getUserApi()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_new_guide)

        val tvCopy = this.findViewById<TextView>(R.id.tvbtn_copy)
        tvCopy.setOnClickListener {
            // isNullOrEmpty also rejects an empty account, so the wechat!! below cannot throw.
            if (wechat.isNullOrEmpty()){
                ToastUtil.Toast_ShortUtil(this,"未获取到导师微信，请重试")
            } else {
                SystemUtils.copyString(this, wechat!!)
                ToastUtil.Toast_ShortUtil(this,"已复制微信号，打开微信添加导师吧")
            }
        }


        val observable = api.getTeacherInfo()

        val provider = newProvider(this, disposable, true)
        val context = provider.context
        // Runs before the network check, so both the subscribed path and the offline path follow
        // it with actionOnNext or actionOnError on the same provider.
        provider.actionBeforeSubscribe()

        // With no network the request is never subscribed, and the else branch reports a locally
        // built ConnectException instead.
        if (NetWorkUtil.isNetWorkAvailable(context)) { // 判断网络状态
            // This local shadows the disposable field and holds only this one subscription, which
            // is registered with the provider below.
            val disposable = observable.subscribeOn(Schedulers.io()) // 设置被观察者的线程类型
                    .observeOn(AndroidSchedulers.mainThread()) // 设置观察者的线程类型
                    .subscribe(
                            { t ->
                                // onNext
                                provider.actionOnNext()

                                // A response with null data leaves wechat and the label unchanged,
                                // so the copy button keeps showing the retry toast.
                                val data = t.data
                                if (data != null) {
                                    wechat = data.wcAccount
                                    val tvWx = findViewById<TextView>(R.id.tv_wechat)
                                    tvWx.text = "微信号："+data.wcAccount
                                }


                            },
                            { e ->
                                // onError
                                provider.actionOnError(e)
                                // State is compared as a string: "0" calls onTokenExpired, "-1"
                                // toasts the server message (or net_error when the message is
                                // null), and any other state gets no toast beyond actionOnError.
                                if (e is ApiException) {
                                    if (e.state=="0"){
                                        provider.onTokenExpired()
                                        Log.e("not login", e.message ?: "", e)
                                    } else if (e.state=="-1") {
                                        Log.e("err", e.message ?: "", e)
                                        ToastUtil.Toast_ShortUtil(context, e.message?:context.getString(
                                                R.string.net_error))
                                    }
                                }else if (e is ConnectException
                                        || e is TimeoutException
                                        || e is NetworkErrorException
                                        || e is UnknownHostException
                                        || e is SocketTimeoutException
                                        || e is HttpException) { // 断网等网络问题
                                    // Transport failures and HTTP error responses all produce the
                                    // same net_error toast.
                                    Log.e("Net ERROR", e.message ?: "", e)
                                    ToastUtil.Toast_ShortUtil(context, context.getString(
                                            R.string.net_error))
                                }else{
                                    Log.e("Unknown ERROR", e.message ?: "", e)
                                    ToastUtil.Toast_ShortUtil(context, "网络请求错误，请稍后重试")
                                }
                            }
                    )
            provider.addDisposable(disposable)
        } else {
            // 无网络
            val e = ConnectException("网络未连接，请检查您的网络状态")
            // The message is the literal set one line above, so the !! cannot throw.
            ToastUtil.Toast_ShortUtil(context, e.message!!)
            // Lets the provider see the offline case through the same actionOnError call a failed
            // request uses.
            provider.actionOnError(e)
        }
    }

}
