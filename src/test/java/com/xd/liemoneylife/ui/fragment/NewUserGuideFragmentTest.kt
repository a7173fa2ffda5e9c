/*
 * Checks the new-user guide screen. The test signs in, routes to the guide's path and builds the
 * activity from the intent that the routing started. It then waits for the mentor's handle to fill
 * the text view, taps copy, and checks both the clipboard and the toast.
 */
package com.xd.liemoneylife.ui.fragment

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class NewUserGuideFragmentTest : AppTest() {
    @Test
    fun guideShowsAndCopiesTheMentorsWechat() {
        signIn()
        ARouter.getInstance().build("/home/newUserGuideActivity").navigation()
        // The activity is built by hand from the intent that waitForStarted returns, so it gets
        // whatever extras the route put on it.
        val a = Robolectric.buildActivity(NewUserGuideFragment::class.java, waitForStarted<NewUserGuideFragment>()).setup().get()
        val wechat = a.findViewById<TextView>(R.id.tv_wechat)
        // The text view shows a label prefix in front of the handle.
        waitFor("mentor") { wechat.text == "微信号：mentor_lin_01" }
        Thread.sleep(1100) // toasts within a second of the last one are dropped
        a.findViewById<View>(R.id.tvbtn_copy).performClick()
        // The clip holds only the bare handle, without the label prefix that the text view shows.
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("mentor_lin_01", clip.getItemAt(0).text)
        assertEquals("已复制微信号，打开微信添加导师吧", ShadowToast.getTextOfLatestToast())
    }
}
