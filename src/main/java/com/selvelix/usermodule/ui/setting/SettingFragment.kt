/*
 * Shows the signed-in user's settings page and lets the user edit nickname and sex, reach the
 * mobile and platform-binding screens, open the agreement pages and sign out. The view model's
 * userInfo LiveData feeds the data-binding variable, and the nickname and sex updates also refresh
 * that variable from UserStorage. Dialogs are built once in onActivityCreated and then opened from
 * click listeners. Network calls go through call/newProvider with the shared CompositeDisposable,
 * which is cleared in onStop.
 */
package com.selvelix.usermodule.ui.setting

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import client.torsavan_overseas.base.common.user.UserInfo
import client.torsavan_overseas.base.common.user.UserStorage
import client.xiudian_overseas.base.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.selvelix.usermodule.R
import com.selvelix.usermodule.common.binding.FragmentBindingComponent
import com.selvelix.usermodule.databinding.SettingFragmentBinding
import com.selvelix.usermodule.http.call
import com.selvelix.usermodule.http.newProvider
import com.selvelix.usermodule.utils.RegexUtils
import com.selvelix.usermodule.widget.Cell
import com.selvelix.usermodule.widget.dialog.AppDialog
import com.selvelix.usermodule.widget.dialog.AppListDialog
import io.reactivex.disposables.CompositeDisposable

class SettingFragment : Fragment() {

    /**
     * Passed to DataBindingUtil.inflate so that binding adapters in the layout get this fragment's
     * component.
     */
    private val fragmentBindingComponent = FragmentBindingComponent(this)

    lateinit var binding: SettingFragmentBinding

    lateinit var viewModel: SettingViewModel

    /**
     * Shared by every network call made through newProvider. clear() in onStop disposes what it
     * holds but leaves it usable, so calls made after the fragment restarts still work.
     */
    val disposable = CompositeDisposable()

    /**
     * Built once in initDialog and only opened later by click listeners, so touching them before
     * onActivityCreated would throw.
     */
    private lateinit var nicknameDialog: AppDialog
    private lateinit var sexDialog: AppListDialog<String>
    private lateinit var exitDialog: AppDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment hands the root back to the framework, which
        // attaches it itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.setting_fragment,
            container,
            false,
            fragmentBindingComponent
        )
        binding.titleBar.openBackEvent(this)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(SettingViewModel::class.java)

        // Observing with viewLifecycleOwner stops the updates once the view is destroyed, so the
        // binding is never written after that.
        viewModel.userInfo.observe(viewLifecycleOwner, Observer { userInfo ->
            binding.userInfo = userInfo
        })

        // Both steps need the view; it exists by now because onCreateView has already returned it.
        initDialog()
        initEvent()
    }

    private fun initDialog() {
        val nicknameBuilder = AppDialog.Builder(requireContext()).apply {
            setTitle("修改昵称")
            setContent("请输入熟悉的昵称，方便直属上下级联系你")
            setEnableEditText(true)
            setPositiveText("取消")
            setPositiveClickAutoDismiss(true)
            setNegativeText("确定")
            // The confirm handler sets no auto-dismiss, so the dialog stays open while validation
            // fails and closes only in the request's success block.
            setNegativeAction { _, dialog ->
                nicknameDialogAction(dialog)
            }
        }
        nicknameDialog = nicknameBuilder.build()

        sexDialog = AppListDialog<String>(
            requireContext(),
            R.layout.list_dialog_settingfragment_sex,
            { holder, sex ->
                holder.setText(R.id.tv_sex, sex)
            }
        ).apply {
            // The chosen text is compared with the value shown in the sex cell. Choosing the value
            // already shown sends no request.
            setOnItemClickListener { _, sex ->
                // Nothing to send when the selection is unchanged
                if (sex == requireView().findViewById<Cell>(R.id.cell_sex).value) {
                    return@setOnItemClickListener
                }

                // The success block updates local storage, then writes the binding directly
                // instead of going through the LiveData.
                viewModel.changeSex(sex).call(
                    newProvider(
                        requireContext(),
                        disposable,
                        true
                    )
                ) {
                    // For example, picking "女" stores FEMALE. Only the two strings bound below can
                    // be chosen, so the UNSET branch is not reached from this dialog.
                    when (sex) {
                        "男" -> {
                            UserStorage.updateSex(UserInfo.SEX.MALE)
                        }
                        "女" -> {
                            UserStorage.updateSex(UserInfo.SEX.FEMALE)
                        }
                        else -> {
                            UserStorage.updateSex(UserInfo.SEX.UNSET)
                        }
                    }
                    binding.userInfo = UserStorage.getUserInfo()
                }
            }
        }

        val list = mutableListOf("男", "女")
        sexDialog.bindData(list)

        // setClickAutoDismiss(true) closes the dialog on either button, so cancelling needs no
        // handler.
        val exitBuilder = AppDialog.Builder(requireContext()).apply {
            setClickAutoDismiss(true)
            setTitle("退出提示？")
            val appName = resources.getString(R.string.app_name)
            setContent("确认要退出吗？")
            setPositiveText("暂不")
            setPositiveTextColor(resources.getColor(R.color.black333333))

            setNegativeText("退出")
            setNegativeTextColor(resources.getColor(R.color.grayAAAAAA))
            // The view model is signed out before routing. CLEAR_TASK with NEW_TASK empties the
            // current task, so Back cannot return to this screen.
            setNegativeAction { _, _ ->

                viewModel.signOut()
                ARouter.getInstance()
                    .build("/home/MainActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()

            }
        }
        exitDialog = exitBuilder.build()
    }

    /**
     * Checks run in order: an empty nickname first, then the RegexUtils pattern. Either failure
     * shows a toast and returns before any request is made.
     */
    private fun nicknameDialogAction(dialog: AppDialog) {
        val editText = (dialog as Dialog).let {
            it.findViewById<EditText>(R.id.editText)
        }
        val nickname = editText.text.toString()
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.Toast_ShortUtil(requireContext(), "请输入昵称")

            return
        }

        if (!RegexUtils.goodNickname(nickname)) {
            ToastUtil.Toast_ShortUtil(requireContext(), "请输入正确的昵称")
            return
        }

        viewModel.changeNickname(nickname).call(
            newProvider(
                requireContext(),
                disposable,
                true
            )
        ) {
            // The field is read again when the request succeeds. That value is what gets stored
            // and posted, so the observer refreshes the binding; the dialog is dismissed last.
            val editText = (dialog as Dialog).let {
                it.findViewById<EditText>(R.id.editText)
            }
            val nickname = editText.text.toString()
            UserStorage.updateNickname(nickname)
            viewModel.userInfo.postValue(UserStorage.getUserInfo())
            dialog.dismiss()
        }
    }


    private fun initEvent() {
        // The four profile cells share one guard. When hasWechat is true the click is ignored
        // without a message. Null user info does not count as true, so the click falls through to
        // the login check.
        requireView().findViewById<Cell>(R.id.cell_mobile).setOnClickListener {
            if (UserStorage.getUserInfo()?.hasWechat == true) {
                return@setOnClickListener
            }
            actionInSignedIn {
                it.findNavController()
                    .navigate(SettingFragmentDirections.actionSettingFragmentToChangeMobileFragment())
            }
        }

        requireView().findViewById<Cell>(R.id.cell_platform_auth).setOnClickListener {
            if (UserStorage.getUserInfo()?.hasWechat == true) {
                return@setOnClickListener
            }
            actionInSignedIn {
                it.findNavController()
                    .navigate(SettingFragmentDirections.actionSettingFragmentToBindPlatformFragment())
            }
        }

        requireView().findViewById<Cell>(R.id.cell_nickname).setOnClickListener {
            if (UserStorage.getUserInfo()?.hasWechat == true) {
                return@setOnClickListener
            }
            actionInSignedIn {
                nicknameDialog.show()
            }

        }
        requireView().findViewById<Cell>(R.id.cell_sex).setOnClickListener {
            if (UserStorage.getUserInfo()?.hasWechat == true) {
                return@setOnClickListener
            }
            actionInSignedIn {
                sexDialog.show()
            }
        }
        // Opening the sign-out dialog is not gated on login status.
        requireView().findViewById<CardView>(R.id.btn_sign_out).setOnClickListener {
            exitDialog.show()
        }

        // These entries route through ARouter paths and need no login check.
        requireView().findViewById<ConstraintLayout>(R.id.cell_vip_state).setOnClickListener {
            ARouter.getInstance()
                .build("/user/myRightActivity")
                .navigation()
        }
        requireView().findViewById<Cell>(R.id.cell_agree).setOnClickListener {
            ARouter.getInstance()
                .build("/home/WebActivity")
                .withString("url", "http://shop.example/agreement/userAgreement%20.html")
                .withString("title", "用户协议")
                .navigation()
        }
        requireView().findViewById<Cell>(R.id.cell_policy).setOnClickListener {
            ARouter.getInstance()
                .build("/home/WebActivity")
                .withString("url", "http://shop.example/agreement/privacyAgreement.html")
                .withString("title", "隐私协议")
                .navigation()

        }
    }

    /**
     * Runs the action only when the view model reports a login; otherwise it shows a toast and
     * does nothing else.
     */
    private fun actionInSignedIn(signedIn: () -> Unit) {
        if (!viewModel.isLogin) {
            ToastUtil.Toast_ShortUtil(requireContext(), "请先登录")

            return
        }

        signedIn()
    }

    companion object {
        fun newInstance() = SettingFragment()
    }

    /**
     * Clearing here disposes whatever the container holds when the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        disposable.clear()
    }

}
