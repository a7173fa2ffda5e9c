package com.selvelix.usermodule.activities

import android.app.Dialog
import android.view.View
import android.widget.TextView
import client.torsavan_overseas.base.common.user.UserStorage
import com.selvelix.usermodule.R
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.ui.activity.MsgActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** A status "0" answer signs out and opens this screen, from either client of the backend. */
class LoginActivityTest : AppTest() {
    @Test
    fun anExpiredSessionLeadsBackToLogin() {
        // The provider client (LoadingCallBack): the message centre's notices.
        UserStorage.doOnSignIn("expired-token")
        // MsgActivity loads its notices through the provider client, which goes straight to
        // LoginActivity with no dialog.
        Robolectric.buildActivity(MsgActivity::class.java).setup()
        waitForStarted<LoginActivity>()
        assertFalse(UserStorage.isLogin())

        // The user module's client (ApiException "0" -> onTokenExpired): the inviter screen.
        UserStorage.doOnSignIn("expired-token")
        // SharerActivity goes through the user module's client, which shows the "登录过期" dialog
        // instead.
        Robolectric.buildActivity(SharerActivity::class.java).setup()
        waitFor("expiry dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        assertEquals("登录过期", dialog.findViewById<TextView>(R.id.title).text.toString())
        // The sign-out has already happened before the dialog is confirmed.
        assertFalse(UserStorage.isLogin())
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        // The login screen is built from the intent that was actually started.
        val login = Robolectric.buildActivity(LoginActivity::class.java, waitForStarted<LoginActivity>()).setup().get()
        waitFor("login screen") { login.findViewById<View>(R.id.btn_login_wechat) != null }
    }
}
