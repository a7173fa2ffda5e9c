/*
 * Wraps the lifecycle of an Rx request. Disposables go into the shared CompositeDisposable. Once
 * enableLoading is called, a loading dialog shows before subscription and is dismissed on the
 * first item or on error. It also handles expired sessions in two ways: a one-button popup that
 * clears activities and user data on confirm, and a dialog the user cannot dismiss that signs out
 * and routes to login.
 */
package com.selvelix.usermodule.http

import android.content.Context
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.app.BaseApplication
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.ext.isNotNullOrEmpty
import client.torsavan_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.pop.ShowOneButPopup
import client.xiudian_overseas.base.util.ActivityDateManager
import client.xiudian_overseas.base.util.LoadingDialogUtils
import com.selvelix.usermodule.widget.dialog.AppDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AppSubscribeProvider(val context: Context, private val disposable: CompositeDisposable) {

    /**
     * Off by default, so the three action methods do nothing unless enableLoading was called
     * first.
     */
    private var loading = false

    fun addDisposable(disposable: Disposable) {
        this.disposable.add(disposable)
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    fun enableLoading(): AppSubscribeProvider {
        this.loading = true
        return this
    }

    fun actionBeforeSubscribe() {
        if (loading){
            LoadingDialogUtils.instance.showLoading(context)
        }
    }

    /**
     * Dismisses on the first emitted item, so a stream that emits several items hides the dialog
     * after the first one.
     */
    fun actionOnNext() {
        if (loading){
            LoadingDialogUtils.instance.dismissLoading()
        }
    }

    fun actionOnError(e: Throwable){
        if (loading){
            LoadingDialogUtils.instance.dismissLoading()
        }
    }

    /**
     * token过期通知
     */
    @Synchronized
    fun showTipContentPop(context: Context, msg: String) {
        // The application flag stays true until againLogin runs. Repeated calls from any screen
        // before the user confirms therefore show no second popup.
        if (BaseApplication.getInstance().isAgainLoginDialog) {
            return
        }
        BaseApplication.getInstance().isAgainLoginDialog = true
        val popup = ShowOneButPopup(context)
        popup.showPopupWindow()
        // An empty message falls back to the generic re-login text from resources.
        popup.setContent(if (msg.isNotNullOrEmpty()) msg else context.resStr(R.string.account_re_login))
        popup.setOnClickListener(object : ShowOneButPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                againLogin()
            }
        })
    }

    private fun againLogin() {
        ActivityManager.instance.cleanStackActivity()
        ActivityDateManager.cleanUserDate()
        BaseApplication.getInstance().isAgainLoginDialog = false
    }

    fun onTokenExpired(){
        // Signs out before the dialog appears, so the stored user is cleared even if the dialog is
        // never confirmed.
        UserStorage.doOnSignOut()
        val appDialog = AppDialog.Builder(context).apply {
            setTitle("登录过期")
            setContent("您的登录信息已经过期，请重新登录")
            setOutSideClickCancelable(false)
            setPositiveText("现在登录")
            setClickAutoDismiss(true)
            // The flags clear the existing task, so the login screen becomes the root and back
            // cannot return to the expired screens.
            setPositiveAction { _, _ ->
                ARouter.getInstance()
                        .build("/login/loginActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation()
            }
        }.build()
        appDialog.show()
    }
}
