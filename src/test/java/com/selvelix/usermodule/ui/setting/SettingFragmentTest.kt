/*
 * Exercises SettingActivity for a user signed in with a profile. It covers editing the nickname
 * and gender through dialogs, the two-step change of the bound mobile by SMS code, a refused code
 * request, navigation to the linked-platforms page and back, and sign-out. open() signs in and
 * waits for the settings cells, value() reads a cell's tv_content, and dialog() takes the latest
 * dialog Robolectric recorded. Stored changes are checked on screen and also against UserStorage
 * or a fresh getUserInfo call.
 */
package com.selvelix.usermodule.ui.setting

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import client.torsavan_overseas.base.common.user.UserStorage
import com.selvelix.usermodule.R
import com.selvelix.usermodule.activities.SettingActivity
import com.selvelix.usermodule.http.RetrofitClient
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class SettingFragmentTest : AppTest() {
    private fun open(mobile: String): SettingActivity {
        signInWithProfile(mobile)
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The presence of cell_nickname marks that the settings layout is in place before any cell
        // is read or clicked.
        waitFor("settings") { screen.findViewById<View>(R.id.cell_nickname) != null }
        return screen
    }

    private fun SettingActivity.value(cell: Int) = findViewById<View>(cell).findViewById<TextView>(R.id.tv_content).text.toString()

    /**
     * Returns the most recent dialog, so it must be called right after the click that opens the
     * dialog under test.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as Dialog

    @Test
    fun editsNicknameAndGender() {
        val screen = open("13800000044")
        // The default nickname the asserts expect is "User" followed by the last four digits of
        // the mobile.
        assertEquals("User0044", screen.value(R.id.cell_nickname))
        screen.findViewById<View>(R.id.cell_nickname).performClick()
        val edit = dialog()
        edit.findViewById<EditText>(R.id.editText).setText("Lucy")
        // btn_negative is the button that submits the new nickname here, as the wait for "Lucy"
        // and the closed dialog show.
        edit.findViewById<View>(R.id.btn_negative).performClick()
        waitFor("new nickname") { screen.value(R.id.cell_nickname) == "Lucy" }
        assertFalse(edit.isShowing)

        screen.findViewById<View>(R.id.cell_sex).performClick()
        val list = dialog().findViewById<RecyclerView>(R.id.recycler_view)
        // Idling the main looper lets the dialog's RecyclerView lay out; otherwise
        // findViewHolderForAdapterPosition(1) would return null.
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("new gender") { screen.value(R.id.cell_sex) == "女" }
        // Calls the API directly with blockingFirst to check that the nickname reached the
        // backend, not only the cell.
        assertEquals("Lucy", RetrofitClient.instance.userApi.getUserInfo().blockingFirst().data.nickname)
    }

    @Test
    fun changesTheBoundMobile() {
        val screen = open("13800000045")
        screen.findViewById<View>(R.id.cell_mobile).performClick()
        // Each step is recognised by the button only it shows: btn_next for the old mobile,
        // btn_confirm for the new one.
        waitFor("old mobile step") { screen.findViewById<View>(R.id.btn_next) != null }
        screen.findViewById<View>(R.id.btn_verify).performClick()
        // smsCode stays null until a code has been sent to that mobile, so the wait proves the
        // send and the next line can read the code.
        waitFor("sms to the old mobile") { backend.smsCode("13800000045") != null }
        screen.findViewById<EditText>(R.id.editText).setText(backend.smsCode("13800000045"))
        screen.findViewById<View>(R.id.btn_next).performClick()
        waitFor("new mobile step") { screen.findViewById<View>(R.id.btn_confirm) != null }
        screen.findViewById<EditText>(R.id.edit_mobile).setText("13900000045")
        screen.findViewById<View>(R.id.btn_verify).performClick()
        waitFor("sms to the new mobile") { backend.smsCode("13900000045") != null }
        screen.findViewById<EditText>(R.id.edit_verify).setText(backend.smsCode("13900000045"))
        screen.findViewById<View>(R.id.btn_confirm).performClick()
        // Confirming starts a new SettingActivity and finishes this one. The new mobile is then in
        // UserStorage and on the backend.
        waitForStarted<SettingActivity>()
        assertTrue(screen.isFinishing)
        assertEquals("13900000045", UserStorage.getUserInfo()!!.mobile)
        assertEquals("13900000045", RetrofitClient.instance.userApi.getUserInfo().blockingFirst().data.mobile)
    }

    @Test
    fun aCodeRefusedWithAnotherStateShowsItsMessage() {
        val screen = open("13800000048")
        // The refusal is set before any code is requested, so the first btn_verify click gets it
        // and its message becomes the toast.
        backend.answer("GET sms/sendVerifyCode/{}", "2", "验证码发送过于频繁")
        screen.findViewById<View>(R.id.cell_mobile).performClick()
        waitFor("old mobile step") { screen.findViewById<View>(R.id.btn_next) != null }
        allowToast()
        screen.findViewById<View>(R.id.btn_verify).performClick()
        waitFor("message") { ShadowToast.getTextOfLatestToast() == "验证码发送过于频繁" }
    }

    @Test
    fun opensLinkedPlatforms() {
        val screen = open("13800000046")
        screen.findViewById<View>(R.id.cell_platform_auth).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling runs the navigation, so currentDestination already reports bindPlatformFragment.
        assertEquals(R.id.bindPlatformFragment, screen.findNavController(R.id.nav_host).currentDestination?.id)
        val rows = screen.findViewById<ViewGroup>(R.id.ll_platforms)
        waitFor("platforms") { rows.childCount > 0 }
        // The platform rows are plain TextViews, expected in exactly this order.
        assertEquals(listOf("淘宝", "京东", "拼多多", "蘑菇街", "唯品会"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text })
        (rows.parent as View).findViewById<View>(R.id.iv_back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // iv_back, found through the rows' parent, pops back to settingFragment.
        assertEquals(R.id.settingFragment, screen.findNavController(R.id.nav_host).currentDestination?.id)
    }

    @Test
    fun signsOut() {
        val screen = open("13800000047")
        screen.findViewById<View>(R.id.btn_sign_out).performClick()
        // The sign-out confirmation dialog is also confirmed through btn_negative.
        dialog().findViewById<View>(R.id.btn_negative).performClick()
        val main = waitForStarted<MainActivity>()
        // The intent carries FLAG_ACTIVITY_CLEAR_TASK, so MainActivity starts on a cleared task,
        // and UserStorage no longer reports a login.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(UserStorage.isLogin())
    }
}
