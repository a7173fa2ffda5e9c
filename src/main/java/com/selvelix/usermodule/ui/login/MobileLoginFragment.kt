/*
 * Phone login screen: the user fills in a mobile number, asks for an SMS code through btn_verify,
 * then logs in with number and code. When the arguments flag a WeChat login, the same button binds
 * the number to that login instead. Both login paths end in signIn, which stores the token, loads
 * the user's info and routes on. Every request is tied to one CompositeDisposable that onStop
 * clears, and onStop also cancels the code countdown. Click handlers are wired in
 * onActivityCreated, once the viewModel exists.
 */
package com.selvelix.usermodule.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import client.torsavan_overseas.base.common.user.UserStorage
import client.xiudian_overseas.base.util.RegexUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.button.MaterialButton
import com.selvelix.usermodule.R
import com.selvelix.usermodule.been.bus.LoginByMobileBus
import com.selvelix.usermodule.been.bus.SendVerifyCodeBus
import com.selvelix.usermodule.http.call
import com.selvelix.usermodule.widget.TitleBar
import com.selvelix.usermodule.widget.verifycodeviews.VerifyCodeTextView

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus

class MobileLoginFragment : Fragment() {

    private lateinit var viewModel: MobileLoginViewModel
    private lateinit var args: MobileLoginFragmentArgs
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mobile_login_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once here; the click handlers set in onActivityCreated rely on it being
        // initialised.
        args = MobileLoginFragmentArgs.fromBundle(requireArguments())
        val titleBar = view.findViewById<TitleBar>(R.id.titleBar)
        titleBar.openBackEvent(this)
        if (args.isWechatAddMobile) {
            titleBar.setTitle("绑定手机号")
        } else if (UserStorage.hasLastLogin()) {
            view.findViewById<AppCompatEditText>(R.id.edit_mobile).setText(UserStorage.getLastLoginMobile())
        }
        // Login is enabled only with an 11-digit number and a 6-digit code.
        val btnLogin = view.findViewById<MaterialButton>(R.id.btn_login)
        view.findViewById<AppCompatEditText>(R.id.edit_mobile).doAfterTextChanged { btnLogin.isEnabled = inputOk() }
        view.findViewById<AppCompatEditText>(R.id.edit_verify).doAfterTextChanged { btnLogin.isEnabled = inputOk() }
        // Sets the starting state, since the prefill above runs before the text listeners are
        // attached and so fires none of them.
        btnLogin.isEnabled = inputOk()
    }

    private fun mobile() = requireView().findViewById<AppCompatEditText>(R.id.edit_mobile).text.toString().trim()

    private fun code() = requireView().findViewById<AppCompatEditText>(R.id.edit_verify).text.toString().trim()

    /**
     * Only the ends are trimmed, so " 13800138000 " counts as 11, while spaces inside the number
     * still count.
     */
    private fun inputOk() = mobile().length == 11 && code().length == 6

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(MobileLoginViewModel::class.java)

        requireView().findViewById<VerifyCodeTextView>(R.id.btn_verify).setOnClickListener { v ->
            val mobile = mobile()
            // Length alone does not gate the code request; the number must also pass the phone
            // pattern.
            if (!RegexUtil.matchTelRegExp(mobile)) {
                ToastUtil.Toast_ShortUtil(requireContext(), "手机号格式不正确")
                return@setOnClickListener
            }
            // On success the button starts its 60-second countdown and a SendVerifyCodeBus with
            // status true is posted.
            viewModel.getVerifyCode(mobile).call(requireContext(), disposable, true) {
                ToastUtil.Toast_ShortUtil(requireContext(), "验证码已发送，请注意接收")
                (v as VerifyCodeTextView).behavior.startCounting()
                EventBus.getDefault().post(SendVerifyCodeBus().apply { status = true })
            }
        }

        requireView().findViewById<MaterialButton>(R.id.btn_login).setOnClickListener {
            if (args.isWechatAddMobile) {
                viewModel.wechatLoginAddMobile(args.callbackCode, code(), mobile())
                    .call(requireContext(), disposable, true) {
                        // On the WeChat binding path, an empty or null token shows an error toast
                        // instead of signing in.
                        if (it.token.isNullOrEmpty()) {
                            ToastUtil.Toast_ShortUtil(requireContext(), "未知错误")
                        } else {
                            signIn(it.token, it.haveRegistered)
                        }
                    }
            } else {
                viewModel.mobileLogin(mobile(), code()).call(requireContext(), disposable, true) {
                    signIn(it.token, it.haveRegistered)
                }
            }
        }
    }

    /**
     * Stores the token, then the user's info, then routes like LoginFragment: a known user goes
     * home, a new one to the invitation step.
     */
    private fun signIn(token: String, haveRegistered: Boolean) {
        // The token is stored before getUserInfo is issued.
        UserStorage.doOnSignIn(token)
        viewModel.getUserInfo().call(requireContext(), disposable, true) {
            UserStorage.save(it)
            UserStorage.loadUserInfo()
            EventBus.getDefault().post(LoginByMobileBus().apply { status = true })
            // Known users open the main activity and this activity finishes, leaving login off the
            // back stack; new users move on to the invitation destination.
            if (haveRegistered) {
                ARouter.getInstance().build("/home/MainActivity").navigation()
                requireActivity().finish()
            } else {
                findNavController().navigate(MobileLoginFragmentDirections.mobileLogin2invitaion())
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // clear disposes pending requests but leaves the container usable after the next start.
        disposable.clear()
        // Stopping also resets the countdown, re-enabling the button with its first text.
        requireView().findViewById<VerifyCodeTextView>(R.id.btn_verify).behavior.cancel()
    }
}
