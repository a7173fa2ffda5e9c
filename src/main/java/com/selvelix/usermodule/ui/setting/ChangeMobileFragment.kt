/*
 * Lets the user confirm the currently bound phone number before changing it. The screen shows that
 * number masked, requests an SMS code for it, and sends the typed code for checking, moving to the
 * new-number screen on success. Both requests follow the same steps: build a provider over the
 * shared CompositeDisposable, call actionBeforeSubscribe, check the network, subscribe on the io
 * scheduler, observe on the main thread and register the subscription. Failures go through
 * requestErrorConsumer. onStop clears pending subscriptions and cancels the code button's
 * countdown.
 */
package com.selvelix.usermodule.ui.setting

import android.accounts.NetworkErrorException
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import client.torsavan_overseas.base.common.user.UserInfo
import client.torsavan_overseas.base.net.NetWorkUtil
import client.xiudian_overseas.base.util.ToastUtil
import com.google.android.material.button.MaterialButton
import com.selvelix.usermodule.R
import com.selvelix.usermodule.http.ApiException
import com.selvelix.usermodule.http.AppSubscribeProvider
import com.selvelix.usermodule.http.newProvider
import com.selvelix.usermodule.widget.TitleBar
import com.selvelix.usermodule.widget.verifycodeviews.VCodeTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import retrofit2.HttpException
import client.xiudian_overseas.base.R as BaseR

class ChangeMobileFragment : Fragment() {

    companion object {
        fun newInstance() = ChangeMobileFragment()
    }

    /**
     * Assigned only in onActivityCreated, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ChangeMobileViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.change_mobile_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TitleBar>(R.id.titleBar).openBackEvent(this)
        val editText = requireView().findViewById<AppCompatEditText>(R.id.editText)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Next is enabled only once the input reaches six characters, for example "12345"
            // keeps it disabled and "123456" enables it. The button is looked up again on each
            // text change.
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                val button = requireView().findViewById<MaterialButton>(R.id.btn_next)
                button.isEnabled = str.length >= 6
            }

        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(ChangeMobileViewModel::class.java)
        // Local state shared by the observer and the verify button's click listener. It stays null
        // until userInfo first delivers a value, so a tap before then falls into the
        // missing-number toast.
        var currentUserInfo: UserInfo? = null
        viewModel.userInfo.observe(viewLifecycleOwner, Observer {
            currentUserInfo = it

            if (currentUserInfo != null) {
                val mobile = currentUserInfo!!.mobile
                // Keeps the first three characters and everything from index 7 on, so
                // "13812345678" is shown as "138****5678".
                val subMobile = StringBuilder().append(mobile.substring(0, 3)).append("****")
                    .append(mobile.substring(7, mobile.length)).toString()
                requireView().findViewById<TextView>(R.id.tv_mobile).text = "已绑定手机号：$subMobile"
            }
        })
        requireView().findViewById<VCodeTextView>(R.id.btn_verify)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val mobile = if (currentUserInfo != null) {
                        currentUserInfo!!.mobile
                    } else {
                        null
                    }
                    // A null or empty number skips the request entirely and only shows a toast.
                    if (!TextUtils.isEmpty(mobile)) {
                        val vcodeObservable = viewModel.getVerifyCode(mobile!!)
                        // The provider adds its subscription to the fragment's disposable, so
                        // onStop can cancel the request. actionBeforeSubscribe runs before the
                        // network check, so the offline branch still reports through
                        // actionOnError.
                        val provider = newProvider(requireContext(), disposable, true)
                        val context = provider.context
                        provider.actionBeforeSubscribe()
                        if (NetWorkUtil.isNetWorkAvailable(context)) {
                            val subscription = vcodeObservable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer {
                                    provider.actionOnNext()
                                    // Only a result of "1" shows the code-sent toast, but the
                                    // countdown starts for any value the request emits.
                                    if (it == "1") {
                                        ToastUtil.Toast_ShortUtil(requireContext(), "验证码已发送，请注意接收")
                                    }
                                    (view as VCodeTextView).startCount()
                                }, requestErrorConsumer(provider, context))
                            // Registering the subscription is what ties this request to the
                            // clear() in onStop.
                            provider.addDisposable(subscription)
                        } else {
                            val e = ConnectException("网络未连接，请检查您的网络状态")
                            ToastUtil.Toast_ShortUtil(context, e.message!!)
                            provider.actionOnError(e)
                        }
                    } else {
                        ToastUtil.Toast_ShortUtil(requireContext(), "无法查询到您的手机号，请尝试退出重新登录")
                    }
                }
            })
        // While counting, the button label becomes the resource text followed by the remaining
        // count, such as "(42)". The first lambda is empty, so nothing extra runs from here when
        // the count ends.
        requireView().findViewById<VCodeTextView>(R.id.btn_verify)
            .setOnCountingListener({

            }, onCounting = { view: TextView, countDown: Int ->
                view.text = this.getString(R.string.changemobilefragemnt_verify_btn_counting_text)+"($countDown)"
            })
        requireView().findViewById<MaterialButton>(R.id.btn_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val editText = requireView().findViewById<AppCompatEditText>(R.id.editText);
                val verifyCode = editText.text.toString()
                // Guards the click on its own terms, separately from the length rule that enables
                // the button.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.Toast_ShortUtil(requireContext(), "请填入验证码")
                    return
                } else {
                    // The verification request is made inside an observer added on this click. It
                    // runs whenever userInfo delivers to that observer, using the code captured at
                    // click time and the mobile from the delivered value.
                    viewModel.userInfo.observe(viewLifecycleOwner, Observer {
                        if (TextUtils.isEmpty(it.mobile)) {
                            ToastUtil.Toast_ShortUtil(requireContext(), "无法查询到您的手机号，请尝试退出重新登录")
                            return@Observer
                        } else {
                            val observable = viewModel.verifyOldMobile(it.mobile, verifyCode)
                            val provider = newProvider(requireContext(), disposable, true)
                            val context = provider.context
                            provider.actionBeforeSubscribe()
                            if (NetWorkUtil.isNetWorkAvailable(context)) {
                                val subscription = observable.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(Consumer {
                                        provider.actionOnNext()
                                        // Navigation to the new-number screen happens only after
                                        // the verification request emits successfully.
                                        val action =
                                            ChangeMobileFragmentDirections.actionChangeMobileFragmentToChangeNewMobileFragment()
                                        findNavController().navigate(action)
                                    }, requestErrorConsumer(provider, context))
                                provider.addDisposable(subscription)
                            } else {
                                val e = ConnectException("网络未连接，请检查您的网络状态")
                                ToastUtil.Toast_ShortUtil(context, e.message!!)
                                provider.actionOnError(e)
                            }
                        }
                    })
                }
            }

        })
    }

    // Shared request error handling: token expiry, server errors and network failures.
    private fun requestErrorConsumer(provider: AppSubscribeProvider, context: Context): Consumer<Throwable> {
        // actionOnError runs first for every failure, before the error is classified for logging
        // and a toast.
        return Consumer { e ->
            provider.actionOnError(e)
            if (e is ApiException) {
                // State "0" means the token expired and is handed to the provider. Any other state
                // shows the server message.
                if (e.state == "0") {
                    provider.onTokenExpired()
                    Log.e("not login", e.message ?: "", e)
                } else {
                    Log.e("err", e.message ?: "", e)
                    // Shows the server's message, or the shared network-error string when that
                    // message is null.
                    ToastUtil.Toast_ShortUtil(context, e.message ?: context.getString(BaseR.string.net_error))
                }
            } else if (e !is ConnectException && e !is TimeoutException
                && e !is NetworkErrorException && e !is UnknownHostException
                && e !is SocketTimeoutException && e !is HttpException
            ) {
                Log.e("Unknown ERROR", e.message ?: "", e)
                ToastUtil.Toast_ShortUtil(context, "网络请求错误，请稍后重试")
            } else {
                Log.e("Net ERROR", e.message ?: "", e)
                ToastUtil.Toast_ShortUtil(context, context.getString(BaseR.string.net_error))
            }
        }
    }

    /**
     * Declared below the methods but initialized when the fragment is constructed, so it exists
     * before any click handler builds a provider.
     */
    private val disposable = CompositeDisposable()
    override fun onStop() {
        super.onStop()
        // clear() disposes the current subscriptions but keeps the container usable, so requests
        // made after the fragment restarts can still be added and cancelled.
        disposable.clear()
        // Stops the countdown so it does not keep updating the button while the fragment is
        // stopped.
        requireView().findViewById<VCodeTextView>(R.id.btn_verify).cancelCount()
    }
}
