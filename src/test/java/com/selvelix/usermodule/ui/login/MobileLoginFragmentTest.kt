/*
 * Exercises the mobile-number sign-in reached through LoginActivity's mobile button. A number
 * known to the backend signs in with the SMS code the backend issued and opens MainActivity. An
 * empty or malformed number gets a format toast and no code is issued. A wrong code gets a refusal
 * toast, leaves the user signed out, and keeps navigation on the mobile step.
 */
package com.selvelix.usermodule.ui.login

import android.view.View
import android.widget.EditText
import androidx.navigation.findNavController
import client.torsavan_overseas.base.common.user.UserStorage
import com.selvelix.usermodule.R
import com.selvelix.usermodule.activities.LoginActivity
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class MobileLoginFragmentTest : AppTest() {
    /**
     * The wait is needed because the click changes the navigation destination, and the mobile form
     * may not be in the view tree right after performClick.
     */
    private fun openMobileLogin(): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_login_mobile).performClick()
        waitFor("mobile login") { login.findViewById<View>(R.id.edit_mobile) != null }
        return login
    }

    private fun LoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun signsInWithMobileAndSmsCode() {
        backend.login("13800000004")
        val login = openMobileLogin()
        login.type(R.id.edit_mobile, "13800000004")
        login.findViewById<View>(R.id.btn_verify).performClick()
        waitFor("sms") { backend.smsCode("13800000004") != null }
        login.type(R.id.edit_verify, backend.smsCode("13800000004"))
        login.findViewById<View>(R.id.btn_login).performClick()
        waitForStarted<MainActivity>()
        assertEquals("13800000004", UserStorage.getUserInfo()!!.mobile)
    }

    @Test
    fun refusesBadNumbersAndAWrongCode() {
        val login = openMobileLogin()
        allowToast()
        // This first tap is made with the number field still empty.
        login.findViewById<View>(R.id.btn_verify).performClick()
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast())
        login.type(R.id.edit_mobile, "2380000000x")
        allowToast()
        // Clearing the earlier toast means the next assertion can pass only on a toast raised by
        // this tap.
        ShadowToast.reset()
        login.findViewById<View>(R.id.btn_verify).performClick()
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast())
        // Beyond the toast, the backend must hold no code for the malformed number, so no request
        // was sent.
        assertNull(backend.smsCode("2380000000x"))

        login.type(R.id.edit_mobile, "13800000006")
        allowToast()
        login.findViewById<View>(R.id.btn_verify).performClick()
        waitFor("code sent") { ShadowToast.getTextOfLatestToast() == "验证码已发送，请注意接收" }
        // Picks whichever of the two fixed codes differs from the issued one, so the entered code
        // is wrong whatever the backend generated.
        val wrong = if (backend.smsCode("13800000006") == "000000") "111111" else "000000"
        login.type(R.id.edit_verify, wrong)
        allowToast()
        login.findViewById<View>(R.id.btn_login).performClick()
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(UserStorage.isLogin())
        // After the refusal, navigation stays on the mobile step instead of moving on.
        assertEquals(R.id.mobileLoginFragment, login.findNavController(R.id.nav_host).currentDestination?.id)
    }
}
