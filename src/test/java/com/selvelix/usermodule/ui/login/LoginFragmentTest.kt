package com.selvelix.usermodule.ui.login

import android.widget.EditText
import androidx.navigation.findNavController
import client.torsavan_overseas.base.common.user.UserStorage
import com.selvelix.usermodule.R
import com.selvelix.usermodule.activities.LoginActivity
import com.google.android.material.button.MaterialButton
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.ui.activity.MainActivity
import com.xd.liemoneylife.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class LoginFragmentTest : AppTest() {
    /** Delivers WeChat's answer to the sign-in request, as the WeChat app does through WXEntryActivity. */
    private fun weChatAnswers(code: String) {
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // errCode 0 is WeChat's success code, so the code reaches the backend.
        entry.onResp(SendAuth.Resp().apply { errCode = 0; this.code = code })
    }

    @Test
    fun weChatSignInOfAKnownUserOpensMain() {
        // The backend links this WeChat code to an existing mobile, so sign-in skips the mobile
        // step.
        backend.bindWeChat("13800000003", "wx-code-3")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        allowToast()
        // No WeChat app is installed here, so the button only toasts; WeChat's answer is delivered
        // by hand below.
        login.findViewById<android.view.View>(R.id.btn_login_wechat).performClick()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        // A cancelled sign-in closes WeChat's entry screen.
        val cancelled = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // A cancelled sign-in only closes the entry screen and signs nobody in.
        cancelled.onResp(SendAuth.Resp().apply { errCode = WXEntryActivity.CODE_CANCELED })
        assertTrue(cancelled.isFinishing)

        weChatAnswers("wx-code-3")
        waitForStarted<MainActivity>()
        // The login screen closes once main has started.
        assertTrue(login.isFinishing)
        assertEquals("13800000003", UserStorage.getUserInfo()!!.mobile)
    }

    /** The fill of a button in its current state. */
    private fun LoginActivity.fill(id: Int) = findViewById<MaterialButton>(id).run { backgroundTintList!!.getColorForState(drawableState, 0) }

    @Test
    fun firstWeChatSignInBindsAMobile() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The sign-in buttons are filled with the app's colour, under their white text.
        val primary = login.getColor(R.color.colorPrimary)
        assertEquals(listOf(primary, primary), listOf(login.fill(R.id.btn_login_wechat), login.fill(R.id.btn_login_mobile)))
        // A code with no linked user leads to the mobile step instead of main.
        weChatAnswers("wx-code-5")
        val nav = login.findNavController(R.id.nav_host)
        waitFor("mobile step") { nav.currentDestination?.id == R.id.mobileLoginFragment }
        login.findViewById<EditText>(R.id.edit_mobile).setText("13800000005")
        login.findViewById<android.view.View>(R.id.btn_verify).performClick()
        waitFor("sms") { backend.smsCode("13800000005") != null }
        login.findViewById<EditText>(R.id.edit_verify).setText(backend.smsCode("13800000005"))
        // The login button takes the filled colour once both number and code are entered.
        assertEquals(primary, login.fill(R.id.btn_login))
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        // A new user goes on to the invitation step, signed in with WeChat linked.
        waitFor("invitation step") { nav.currentDestination?.id == R.id.sharerFragment }
        assertEquals("13800000005", UserStorage.getUserInfo()!!.mobile)
        assertTrue(UserStorage.getUserInfo()!!.hasWechat)
        // The title bar's back returns to the login start page, not to the used form, and Back there leaves.
        login.findViewById<android.view.View>(R.id.iv_back).performClick()
        waitFor("login start") { nav.currentDestination?.id == R.id.loginFragment }
        assertFalse(login.isFinishing)
        login.onBackPressed()
        assertTrue(login.isFinishing)
    }
}
