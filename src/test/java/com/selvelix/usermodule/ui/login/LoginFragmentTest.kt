package com.selvelix.usermodule.ui.login

import android.widget.EditText
import androidx.navigation.findNavController
import client.torsavan_overseas.base.common.user.UserStorage
import com.selvelix.usermodule.R
import com.selvelix.usermodule.activities.LoginActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.ui.activity.MainActivity
import com.xd.liemoneylife.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class LoginFragmentTest : AppTest() {
    /** Delivers WeChat's answer to the sign-in request, as the WeChat app does through WXEntryActivity. */
    private fun weChatAnswers(code: String) {
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        entry.onResp(SendAuth.Resp().apply { errCode = 0; this.code = code })
    }

    @Test
    fun weChatSignInOfAKnownUserOpensMain() {
        backend.bindWeChat("13800000003", "wx-code-3")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        allowToast()
        login.findViewById<android.view.View>(R.id.btn_login_wechat).performClick()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())

        weChatAnswers("wx-code-3")
        waitForStarted<MainActivity>()
        assertTrue(login.isFinishing)
        assertEquals("13800000003", UserStorage.getUserInfo()!!.mobile)
    }

    @Test
    fun firstWeChatSignInBindsAMobile() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        weChatAnswers("wx-code-5")
        val nav = login.findNavController(R.id.nav_host)
        waitFor("mobile step") { nav.currentDestination?.id == R.id.mobileLoginFragment }
        login.findViewById<EditText>(R.id.edit_mobile).setText("13800000005")
        login.findViewById<android.view.View>(R.id.btn_verify).performClick()
        waitFor("sms") { backend.smsCode("13800000005") != null }
        login.findViewById<EditText>(R.id.edit_verify).setText(backend.smsCode("13800000005"))
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        // A new user goes on to the invitation step, signed in with WeChat linked.
        waitFor("invitation step") { nav.currentDestination?.id == R.id.sharerFragment }
        assertEquals("13800000005", UserStorage.getUserInfo()!!.mobile)
        assertTrue(UserStorage.getUserInfo()!!.hasWechat)
        // The used login form is not on the way back.
        login.onBackPressed()
        assertTrue(login.isFinishing)
    }
}
