/*
 * Binds the signed-in user to an inviter by invite code on SharerActivity. The code entry card
 * shows first. A wrong code is refused with a toast and leaves the inviter card hidden, while the
 * right code hides the entry and shows the inviter's card with their nickname. The second test
 * holds buildRelation and stops the screen during the request with leaveWhileLoading, checking
 * that the inviter card still appears.
 */
package com.selvelix.usermodule.ui.sharer

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.selvelix.usermodule.R
import com.selvelix.usermodule.activities.SharerActivity
import com.xd.liemoneylife.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class SharerFragmentTest : AppTest() {
    @Test
    fun bindsAnInviterByCodeAndShowsThem() {
        backend.login("13800000061") // the inviter, invite code IV1001
        signIn("13800000062")
        val screen = Robolectric.buildActivity(SharerActivity::class.java).setup().get()
        // The ?. lets the wait poll until the entry card exists and is visible.
        waitFor("code entry") { screen.findViewById<View>(R.id.cv_share_member)?.visibility == View.VISIBLE }
        allowToast()
        screen.findViewById<EditText>(R.id.edit_invitation_code).setText("NO-SUCH")
        screen.findViewById<View>(R.id.btn_confirm).performClick()
        // "NO-SUCH" matches no inviter, so the bind is refused and the inviter card stays GONE.
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "邀请码不存在" }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.container_member).visibility)

        screen.findViewById<EditText>(R.id.edit_invitation_code).setText("IV1001")
        screen.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor("inviter card") { screen.findViewById<View>(R.id.container_member).visibility == View.VISIBLE }
        waitFor("inviter name") { screen.findViewById<TextView>(R.id.name).text.toString() == "User0061" }
        // After a successful bind the entry card is GONE while the inviter card is VISIBLE.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cv_share_member).visibility)
    }

    @Test
    fun aBindAnsweredWhileTheScreenIsStoppedStillShowsTheInviter() {
        backend.login("13800000061") // the inviter, invite code IV1001
        signIn("13800000062")
        val c = Robolectric.buildActivity(SharerActivity::class.java).setup()
        val screen = c.get()
        waitFor("code entry") { screen.findViewById<View>(R.id.cv_share_member)?.visibility == View.VISIBLE }
        // Held after the entry card appears and before the click, so the bind request itself is
        // the one named to leaveWhileLoading.
        backend.hold("GET member/buildRelation/{}")
        screen.findViewById<EditText>(R.id.edit_invitation_code).setText("IV1001")
        screen.findViewById<View>(R.id.btn_confirm).performClick()
        leaveWhileLoading(c, "GET member/buildRelation/{}")
        waitFor("inviter card") { screen.findViewById<View>(R.id.container_member).visibility == View.VISIBLE }
    }
}
