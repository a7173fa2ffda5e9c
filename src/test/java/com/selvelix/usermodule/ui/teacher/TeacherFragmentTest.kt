/*
 * Checks the mentor card on TeacherActivity: the mentor's name and WeChat id, copying the bare id
 * to the clipboard with a toast, the card still filling after a stop during the load, and a state
 * "2" refusal shown as a toast.
 */
package com.selvelix.usermodule.ui.teacher

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.selvelix.usermodule.R
import com.selvelix.usermodule.activities.TeacherActivity
import com.xd.liemoneylife.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class TeacherFragmentTest : AppTest() {
    @Test
    fun mentorCardCopiesTheWechatId() {
        signIn()
        val a = Robolectric.buildActivity(TeacherActivity::class.java).setup().get()
        val wechat = a.findViewById<TextView>(R.id.tv_wechat)
        // The label carries a prefix before the id, while the clipboard below receives the id
        // alone.
        waitFor("mentor") { wechat.text == "微信号：mentor_lin_01" }
        assertEquals("导师：Lin Mentor", a.findViewById<TextView>(R.id.tv_teacher).text)
        Thread.sleep(1100) // toasts within a second of the last one are dropped
        a.findViewById<View>(R.id.btn_add).performClick()
        // primaryClip is only non-null because the btn_add click put a clip there; its first item
        // holds the id.
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("mentor_lin_01", clip.getItemAt(0).text)
        assertEquals("已复制微信号，打开微信添加导师吧", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun mentorStillArrivesWhenTheScreenStopsWhileItLoads() {
        signIn()
        backend.hold("GET system/findMentor")
        val c = Robolectric.buildActivity(TeacherActivity::class.java).setup()
        // The route is held before setup, so the initial mentor request is the one named to
        // leaveWhileLoading.
        leaveWhileLoading(c, "GET system/findMentor")
        waitFor("mentor") { c.get().findViewById<TextView>(R.id.tv_wechat).text == "微信号：mentor_lin_01" }
    }

    @Test
    fun aRefusalWithAnotherStateShowsItsMessage() {
        signIn()
        // The refusal replaces the mentor answer for the first request, and allowToast runs before
        // setup so the resulting toast can be awaited.
        backend.answer("GET system/findMentor", "2", "导师信息暂不可用")
        allowToast()
        Robolectric.buildActivity(TeacherActivity::class.java).setup()
        waitFor("message") { ShadowToast.getTextOfLatestToast() == "导师信息暂不可用" }
    }
}
