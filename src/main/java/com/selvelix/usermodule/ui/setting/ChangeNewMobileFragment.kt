/*
 * Collects a new mobile number and a verification code, and keeps the confirm button enabled only
 * while both fields pass their length checks. The verify button asks ChangeNewMobileViewModel for
 * a code and starts its countdown. The confirm button sends the stored old mobile, the new mobile
 * and the code. When that call succeeds, the screen finishes, saves the new mobile and opens the
 * settings route. Both requests add their subscriptions to one CompositeDisposable, which onStop
 * clears and which also cancels the countdown there.
 */
package com.selvelix.usermodule.ui.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.button.MaterialButton
import com.selvelix.usermodule.R
import com.selvelix.usermodule.http.call
import com.selvelix.usermodule.http.newProvider
import com.selvelix.usermodule.widget.TitleBar
import com.selvelix.usermodule.widget.verifycodeviews.VerifyCodeTextView

import client.torsavan_overseas.base.common.user.UserStorage
import client.xiudian_overseas.base.util.ToastUtil

import io.reactivex.disposables.CompositeDisposable

class ChangeNewMobileFragment : Fragment() {
    /**
     * Set by the mobile field's watcher. Together with isCodeInputOk, it decides whether the
     * confirm button is enabled.
     */
    private var isMobileInputOk: Boolean = false
    private var isCodeInputOk: Boolean = false
    /**
     * Shared by both click handlers through newProvider. Clearing it in onStop disposes any
     * request still in flight.
     */
    val disposable: CompositeDisposable = CompositeDisposable()
    private lateinit var viewModel: ChangeNewMobileViewModel


    companion object {
        fun newInstance() = ChangeNewMobileFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.change_new_mobile_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleBar = requireView().findViewById<TitleBar>(R.id.titleBar)
        titleBar.openBackEvent(this)

        val editMobile = requireView().findViewById<AppCompatEditText>(R.id.edit_mobile)

        editMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit first resets the flag and disables the button. It turns the button back on
            // only if the trimmed text is exactly 11 characters and the code flag is already set.
            // For example, 13 characters with one space at each end trims to 11 and passes.
            override fun afterTextChanged(s: Editable?) {
                isMobileInputOk = false
                val btnConfirm = requireView().findViewById<MaterialButton>(R.id.btn_confirm)
                btnConfirm.isEnabled = false
                val str = s.toString()

                val newMobile = str.trim()

                if (!TextUtils.isEmpty(newMobile) && newMobile.length == 11) {
                    isMobileInputOk = true

                    if (checkCanConfirmButtonEnable()) {
                        val confirmButton =
                            requireView().findViewById<MaterialButton>(R.id.btn_confirm)

                        confirmButton.isEnabled = true
                    }
                }
            }

        })

        val editCode = requireView().findViewById<AppCompatEditText>(R.id.edit_verify)

        editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Mirrors the mobile watcher but requires 6 characters. If the code is entered first,
            // the button stays off until the mobile watcher sees a valid number and enables it.
            override fun afterTextChanged(s: Editable?) {
                isCodeInputOk = false
                val btnConfirm = requireView().findViewById<MaterialButton>(R.id.btn_confirm)
                btnConfirm.isEnabled = false
                val str = s.toString()

                val code = str.trim()

                if (!TextUtils.isEmpty(code) && code.length == 6) {
                    isCodeInputOk = true

                    if (checkCanConfirmButtonEnable()) {
                        val confirmButton =
                            requireView().findViewById<MaterialButton>(R.id.btn_confirm)

                        confirmButton.isEnabled = true
                    }
                }
            }

        })

    }

    /**
     * Both watchers call this, so the button is enabled by whichever field becomes valid last.
     */
    fun checkCanConfirmButtonEnable(): Boolean {
        return isCodeInputOk && isMobileInputOk
    }

    /**
     * The ViewModel and click listeners are set up here, after onViewCreated, so requireView
     * already returns the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ChangeNewMobileViewModel::class.java)

        val verifyButton = requireView().findViewById<VerifyCodeTextView>(R.id.btn_verify)

        verifyButton.setOnClickListener { v ->
            val editMobile = requireView().findViewById<AppCompatEditText>(R.id.edit_mobile)
            val newMobile = editMobile.text.toString()
            // This check uses the untrimmed text, so any surrounding spaces count toward the 11
            // characters.
            if (TextUtils.isEmpty(newMobile) || newMobile.length != 11) {
                ToastUtil.Toast_ShortUtil(requireContext(), "手机号格式不正确")
                return@setOnClickListener
            }
            // The toast and countdown run only inside the success lambda given to call.
            val verifySource = viewModel.getVerifyCode(newMobile)

            verifySource.call(newProvider(requireContext(), disposable, true)) {
                ToastUtil.Toast_ShortUtil(requireContext(), "验证码已发送，请注意接收")
                val clickedButton = v as VerifyCodeTextView
                clickedButton.behavior.startCounting()
            }
        }

        val btnConfirm = requireView().findViewById<MaterialButton>(R.id.btn_confirm)

        btnConfirm.setOnClickListener { v ->

            val userInfo = UserStorage.getUserInfo()
            val oldMobile = userInfo?.mobile
            // TextUtils.isEmpty is true for null as well, so returning here is what makes the !!
            // below hold.
            if (TextUtils.isEmpty(oldMobile)) {
                return@setOnClickListener
            }

            // Both values are read untrimmed, while the watchers validated the trimmed text.
            val newMobile = requireView().findViewById<AppCompatEditText>(R.id.edit_mobile).text.toString()
            val code = requireView().findViewById<AppCompatEditText>(R.id.edit_verify).text.toString()
            viewModel.changeMobile(oldMobile!!, newMobile, code)
                .call(newProvider(requireContext(), disposable, true)) {
                    // finish() does not stop this lambda, so the mobile is still saved and the
                    // settings route still opened after the activity is asked to close.
                    ToastUtil.Toast_ShortUtil(requireContext(), "您已成功修改手机号")
                    requireActivity().finish()
                    UserStorage.updateMobile(newMobile)
                    ARouter.getInstance()
                        .build("/user/SettingActivity")
                        .navigation()
                }
        }

    }

    /**
     * The view still exists at onStop, so requireView succeeds. Cancelling the countdown here
     * means it does not carry over past the stop.
     */
    override fun onStop() {
        super.onStop()
        disposable.clear()
        val verifyButton = requireView().findViewById<VerifyCodeTextView>(R.id.btn_verify)
        verifyButton.behavior.cancel()
    }
}
