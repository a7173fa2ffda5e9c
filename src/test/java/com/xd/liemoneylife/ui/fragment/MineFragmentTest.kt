/*
 * Tests the Mine tab, tab 3 of the bottom bar. It checks the dashboard figures after a purchase at
 * the stub, copying the invite code, and the page each item starts. A user-info answer that
 * arrives after the activity is destroyed must be dropped. The service number the splash stored is
 * the one dialed. mineTab builds MainActivity, from a captured intent when given, switches tabs
 * and waits until the gains view exists.
 */
package com.xd.liemoneylife.ui.fragment

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import client.torsavan_overseas.base.ext.getParamDao
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.selvelix.usermodule.activities.CollectionActivity
import com.selvelix.usermodule.activities.MyRightActivity
import com.selvelix.usermodule.activities.MyTeamActivity
import com.selvelix.usermodule.activities.ProfitActivity
import com.selvelix.usermodule.activities.ProfitDayOfMonthActivity
import com.selvelix.usermodule.activities.RightAndLevelActivity
import com.selvelix.usermodule.activities.ScoreActivity
import com.selvelix.usermodule.activities.TeacherActivity
import com.selvelix.usermodule.activities.WithdrawActivity
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.R
import com.xd.liemoneylife.ui.activity.MainActivity
import com.xd.liemoneylife.ui.activity.SplashActivity
import com.xd.liemoneylife.ui.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.os.Looper

class MineFragmentTest : AppTest() {
    private fun mineTab(intent: Intent? = null): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.findViewById<BottomNavigationBar>(R.id.navigationBar).selectTab(3)
        waitFor("mine tab") { main.findViewById<View>(R.id.tv_member_todaygain) != null }
        return main
    }

    @Test
    fun dashboardShowsTheStubFiguresAndOpensEachPage() {
        signIn("13800000001")
        // Two units of goods 5001 bought now give 12.0 today, 12.0 this month and a 12.0 balance,
        // as the checks below expect.
        backend.buy("13800000001", "5001", 2, System.currentTimeMillis())
        val main = mineTab()
        val today = main.findViewById<TextView>(R.id.tv_member_todaygain)
        waitFor("gains") { today.text == "今日收益 ￥12.0" }
        assertEquals("本月收益 ￥12.0", main.findViewById<TextView>(R.id.tv_member_monthgain).text)
        assertEquals("12.0", main.findViewById<TextView>(R.id.tv_balance).text)
        assertEquals("78", main.findViewById<TextView>(R.id.tv_member_score).text)
        assertEquals("邀请码：IV1001", main.findViewById<TextView>(R.id.tv_member_code).text)
        main.findViewById<View>(R.id.iv_copy).performClick()
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("IV1001", clip.getItemAt(0).text)

        // Each pair is a view to click and the activity it must start, checked one click at a
        // time; ProfitActivity appears twice, from the month figure and from grid item 1.
        for ((id, target) in listOf(R.id.tv_member_todaygain to ProfitDayOfMonthActivity::class.java,
            R.id.tv_member_monthgain to ProfitActivity::class.java, R.id.ll_mine_grid_1 to ProfitActivity::class.java,
            R.id.ll_mine_grid_3 to MyTeamActivity::class.java, R.id.ll_mine_function_1 to WebActivity::class.java,
            R.id.ll_mine_function_2 to MyRightActivity::class.java, R.id.ll_mine_function_3 to CollectionActivity::class.java,
            R.id.ll_mine_function_6 to TeacherActivity::class.java, R.id.btn_withdraw to WithdrawActivity::class.java,
            R.id.text_score to ScoreActivity::class.java, R.id.container_user_bottom to RightAndLevelActivity::class.java)) {
            main.findViewById<View>(id).performClick()
            // Each poll pops one started intent, so any unrelated start is consumed until the
            // expected class shows up.
            waitFor("start of ${target.simpleName}") { nextStartedActivity()?.component?.className == target.name }
        }
    }

    @Test
    fun anAnswerThatArrivesAfterTheScreenIsGoneIsDropped() {
        signIn()
        // Held so that the profile answer can only arrive after the activity is destroyed.
        backend.hold("GET user/findUserInfo")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<BottomNavigationBar>(R.id.navigationBar).selectTab(3)
        waitFor("mine tab") { controller.get().findViewById<View>(R.id.tv_member_todaygain) != null }
        controller.pause().stop().destroy()
        backend.release("GET user/findUserInfo")
        // About a second of real time, idling the looper every 10 ms, lets the late answer reach
        // the main thread; it must raise no toast.
        repeat(100) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun customerServiceDialsTheNumberStoredAtStart() {
        // With isFist set the agreement is skipped, so the splash goes on to store its settings
        // and start MainActivity.
        getParamDao().setValue("isFist", "1")
        signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val main = mineTab(waitForStarted<MainActivity>())
        // The splash has stored serviceTel before MainActivity is built; the dial must use that
        // value.
        assertEquals("400-100-2000", getParamDao().getValue("serviceTel"))
        main.findViewById<View>(R.id.ll_mine_function_4).performClick()
        waitFor("dial question") { latestPopup()?.isShowing == true }
        latestPopup()!!.contentView.findViewById<TextView>(R.id.tvConfirm).performClick()
        var dial: Intent? = null
        // Started intents that are not ACTION_DIAL are passed over, and the last dial intent found
        // is kept.
        waitFor("dialer") { dial = nextStartedActivity()?.takeIf { it.action == Intent.ACTION_DIAL } ?: dial; dial != null }
        assertEquals("tel:400-100-2000", dial!!.dataString)
    }
}
