/*
 * Feeds JPushReceiver an opened notification whose extras carry type 1 and, for a signed-in user,
 * expects it to start MsgActivity with FLAG_ACTIVITY_NEW_TASK, which a start from the application
 * context needs. The screen built from that intent then lists the stub's two notices.
 */
package com.xd.liemoneylife.push

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.NotificationMessage
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.R
import com.xd.liemoneylife.ui.activity.MsgActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class JPushReceiverTest : AppTest() {
    @Test
    fun anOpenedNotificationOpensTheMessages() {
        signIn()
        JPushReceiver().onNotifyMessageOpened(app, NotificationMessage().apply { notificationExtras = """{"type":1}""" })
        val intent = waitForStarted<MsgActivity>()
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val msg = Robolectric.buildActivity(MsgActivity::class.java, intent).setup().get()
        waitFor("notices") { (msg.findViewById<RecyclerView>(R.id.lv).adapter?.itemCount ?: 0) == 2 }
    }
}
