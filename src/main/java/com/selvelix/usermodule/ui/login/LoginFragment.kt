/*
 * Shows the login screen with two ways in: a button that navigates to mobile login, and one that
 * starts the WXLogin auth flow. The auth code comes back through WXLogin.onCodeResponse, which is
 * set in onActivityCreated, and LoginViewModel exchanges it for either a token or a callbackCode.
 * A token signs the user in, loads user info and routes by registration state. A callbackCode
 * opens mobile login with that code and isWechatAddMobile set. All requests share one
 * CompositeDisposable, which is cleared in onStop.
 */
package com.selvelix.usermodule.ui.login

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import client.torsavan_overseas.base.common.user.UserStorage
import client.xiudian_overseas.base.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.button.MaterialButton
import com.selvelix.usermodule.R
import com.selvelix.usermodule.helper.WXLogin
import com.selvelix.usermodule.http.call
import com.selvelix.usermodule.widget.TitleBar
import com.torsavan.provider.util.SystemUtils
import io.reactivex.disposables.CompositeDisposable

class LoginFragment : Fragment() {

    companion object {
        fun newInstance() = LoginFragment()
    }

    private lateinit var viewModel: LoginViewModel

    /**
     * Holds every request this fragment starts. It is cleared rather than disposed in onStop, so
     * it can still take new requests after the fragment restarts.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.login_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TitleBar>(R.id.titleBar).openBackEvent(this)
        val mobileLoginSpan = getString(R.string.login_fragment_btn_mobile_login)
        val spannableString = SpannableStringBuilder(mobileLoginSpan)
        // Sets the characters at indices 5 through 8 to 15dp, because the true flag means dip
        // units. The string resource must be at least 9 characters long, or setSpan throws.
        spannableString.setSpan(
            AbsoluteSizeSpan(15, true),
            5,
            9,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<MaterialButton>(R.id.btn_login_mobile).text = spannableString
        requireView().findViewById<MaterialButton>(R.id.btn_login_mobile).setOnClickListener {
            val action = LoginFragmentDirections.login2mobileLogin()
            it.findNavController()
                .navigate(action)
        }
        requireView().findViewById<MaterialButton>(R.id.btn_login_wechat).setOnClickListener {
            // If the app package is not installed, a toast is shown and loginAuth is never called.
            if (!SystemUtils.hasInstalledApp(requireContext(), "com.tencent.mm")) {
                ToastUtil.Toast_ShortUtil(requireContext(), "请先安装微信")
                return@setOnClickListener
            }
            WXLogin.loginAuth()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // The handler is assigned here rather than in onViewCreated because the callback uses
        // viewModel, which is only assigned on the line above.
        WXLogin.onCodeResponse = {
            viewModel.loginByWechat("ANDROID", it)
                .call(requireContext(), disposable, false) {
                    // A token means sign-in is recorded first, then user info is fetched, and
                    // routing waits until that info is stored.
                    if (it.token != null && !TextUtils.isEmpty(it.token)) {
                        UserStorage.doOnSignIn(it.token)
                        getUserInfo { route(it.haveRegistered) }
                    } else if (it.callbackCode != null && !TextUtils.isEmpty(it.callbackCode)) {
                        // With no token but a callbackCode, mobile login opens with the code and
                        // isWechatAddMobile true. The plain mobile button sends only the defaults.
                        val action = LoginFragmentDirections
                            .login2mobileLogin(
                                it.callbackCode,
                                true
                            )
                        findNavController().navigate(action)
                    } else {
                        ToastUtil.Toast_ShortUtil(requireContext(), "未知错误")
                    }
                }
        }
    }


    /**
     * Saves the profile and reloads it into UserStorage before calling finished, so route runs
     * only after the info is stored.
     */
    private fun getUserInfo(finished: () -> Unit) {
        viewModel.getUserInfo().call(requireContext(), disposable, true) {
            UserStorage.save(it)
            UserStorage.loadUserInfo()
            finished()
        }
    }

    /**
     * Registered users go to the main activity through its ARouter path, and this activity is
     * finished so that back does not return to login. Other users go to the invitation screen.
     */
    private fun route(haveRegistered: Boolean) {
        if (haveRegistered) {
            ARouter.getInstance().build("/home/MainActivity")
                .navigation()
            requireActivity().finish()
        } else {
            val action = LoginFragmentDirections
                .login2invitation()
            findNavController().navigate(action)
        }
    }

    override fun onStop() {
        super.onStop()
        // Because in-flight requests are dropped here, a login response that arrives after the
        // fragment stops is never handled.
        disposable.clear()
    }
}
