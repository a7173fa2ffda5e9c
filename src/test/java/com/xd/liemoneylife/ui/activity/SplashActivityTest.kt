/*
 * Tests the start screen. Declining the agreement finishes it and leaves isFist unset, while a set
 * flag skips the agreement. The agreement's two links open WebActivity through the app's own
 * spans. A failed or empty open-screen ad answer still leads to MainActivity. A start sent to the
 * background while user info is held goes on when it returns. A stored token loads the user, or
 * signs out when the stub does not know it.
 */
package com.xd.liemoneylife.ui.activity

import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.ext.getParamDao
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SplashActivityTest : AppTest() {
    /**
     * The agreement is the most recently created popup.
     */
    private fun agreement() = latestPopup()!!.contentView

    @Test
    fun declinedAgreementClosesTheAppAndALaterRunSkipsIt() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("agreement popup") { latestPopup()?.isShowing == true }
        agreement().findViewById<TextView>(R.id.tvCancel).performClick()
        assertTrue(first.isFinishing)
        assertEquals("", getParamDao().getValue("isFist"))

        // isFist set marks the agreement as accepted; with the OpenScreen ads removed, the splash
        // has no ad to show before moving on.
        getParamDao().setValue("isFist", "1")
        backend.removeAds("OpenScreen")
        val later = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // No open-screen ad: straight on to MainActivity, with no agreement shown.
        waitForStarted<MainActivity>()
        assertTrue(later.isFinishing)
        assertTrue(latestPopup() == null || !latestPopup()!!.isShowing)
    }

    @Test
    fun agreementLinksOpenTheWebPage() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor("agreement popup") { latestPopup()?.isShowing == true }
        val hint = agreement().findViewById<TextView>(R.id.tvHint)
        val text = hint.text as Spanned
        // A tap takes the app's span only: no URLSpan is left to open the browser.
        assertEquals(0, text.getSpans(0, text.length, URLSpan::class.java).size)
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        // The second span is the privacy link; its URL must reach WebActivity's intent and then
        // the WebView.
        links[1].onClick(hint)
        val web = waitForStarted<WebActivity>()
        assertEquals("http://shop.example/agreement/privacyAgreement.html", web.getStringExtra("url"))
        val page = Robolectric.buildActivity(WebActivity::class.java, web).setup().get()
        assertEquals(web.getStringExtra("url"), shadowOf(page.findViewById<WebView>(R.id.web)).lastLoadedUrl)
        // An https page may not pull in plain-http parts.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.findViewById<WebView>(R.id.web).settings.mixedContentMode)
    }

    @Test
    fun aFailedOrEmptyOpenScreenAnswerStillOpensMain() {
        getParamDao().setValue("isFist", "1")
        backend.answer("POST goods/ad/{}/list", "-1", "广告暂不可用")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitForStarted<MainActivity>()

        // A success with no ads at all is no error.
        backend.answer("POST goods/ad/{}/list", "1", null)
        // ToastUtil drops a toast within a second of its last. Without this reset, an error toast
        // would be suppressed and the equal count would prove nothing.
        allowToast()
        val toasts = ShadowToast.shownToastCount()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitForStarted<MainActivity>()
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun aStartSentToTheBackgroundWhileLoadingGoesOnOnReturn() {
        getParamDao().setValue("isFist", "1")
        signIn()
        backend.removeAds("OpenScreen")
        backend.hold("GET user/findUserInfo")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The user-info answer arrives while the screen is stopped; the start must still reach
        // MainActivity after it resumes.
        leaveWhileLoading(splash, "GET user/findUserInfo")
        waitForStarted<MainActivity>()
    }

    @Test
    fun signedInStartLoadsTheUserAndAnUnknownTokenSignsOut() {
        getParamDao().setValue("isFist", "1")
        signIn("13800000007")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor("user info") { UserStorage.getUserInfo() != null }
        assertEquals("13800000007", UserStorage.getUserInfo()!!.mobile)

        // A token the stub does not know, with the cached user cleared, so the next start has to
        // ask the backend again.
        getParamDao().setValue("Token", "no-such-token")
        UserStorage.userInfo = null
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor("sign-out") { !UserStorage.isLogin() }
        assertNull(UserStorage.getUserInfo())
    }
}
