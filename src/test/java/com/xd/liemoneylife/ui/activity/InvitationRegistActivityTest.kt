/*
 * Exercises the invitation screen reached from the Mine tab. It checks the owner code, the copied
 * text with its download link, and the share popup, whose WeChat and save-picture choices each
 * close it. The second test holds the register-page request at the stub. A share tapped before the
 * page arrives then keeps the popup open, and releasing the request lets the QR code load.
 */
package com.xd.liemoneylife.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import client.torsavan_overseas.base.common.user.UserStorage
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import java.io.File

class InvitationRegistActivityTest : AppTest() {
    @Test
    fun mineOpensTheInvitationToCopyItsTextAndShareOrSaveThePoster() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab 3 brings up the profile holding the grid item that opens the invitation; the wait
        // also needs the user info loaded.
        main.findViewById<BottomNavigationBar>(R.id.navigationBar).selectTab(3)
        waitFor("profile") { UserStorage.getUserInfo() != null && main.findViewById<View>(R.id.ll_mine_grid_4) != null }
        main.findViewById<View>(R.id.ll_mine_grid_4).performClick()
        val invite = Robolectric.buildActivity(InvitationRegistActivity::class.java, waitForStarted<InvitationRegistActivity>()).setup().get()
        assertEquals("IV1001", invite.findViewById<TextView>(R.id.tv_owner_code).text.toString())

        invite.findViewById<View>(R.id.ll_copy_link).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.endsWith("我的邀请码：IV1001，下载：https://shop.example/location.html"))

        // Sharing is tried only once the QR image has been set.
        waitFor("QR code") { invite.findViewById<ImageView>(R.id.iv_invitation_qr).drawable != null }
        invite.findViewById<View>(R.id.ll_share_qr).performClick()
        val popup = latestPopup()!!
        popup.contentView.findViewById<View>(R.id.ll_wechat).performClick()
        waitFor("poster handed to WeChat") { !popup.isShowing }

        // The popup captured earlier is clicked again, so this step relies on every share tap
        // reusing that one popup.
        invite.findViewById<View>(R.id.ll_share_qr).performClick()
        popup.contentView.findViewById<View>(R.id.ll_save_pic).performClick()
        waitFor("saved poster") { ShadowToast.getTextOfLatestToast() == "图片已保存到相册" }
        assertTrue(!popup.isShowing)
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "LieMoneyLife")
        // The earlier WeChat share leaves no file in the album; only the saved poster does.
        assertEquals(1, dir.listFiles()!!.size)
    }

    @Test
    fun aShareTappedBeforeThePageArrivesWaitsForIt() {
        signInWithProfile()
        backend.hold("POST share/h5/registerPage")
        val invite = Robolectric.buildActivity(InvitationRegistActivity::class.java).setup().get()
        invite.findViewById<View>(R.id.ll_share_qr).performClick()
        latestPopup()!!.contentView.findViewById<View>(R.id.ll_wechat).performClick()
        // With the page still held, the tap leaves the popup open, where the first test's tap
        // dismissed it.
        assertTrue(latestPopup()!!.isShowing)
        backend.release("POST share/h5/registerPage")
        waitFor("QR code") { invite.findViewById<ImageView>(R.id.iv_invitation_qr).drawable != null }
    }
}
