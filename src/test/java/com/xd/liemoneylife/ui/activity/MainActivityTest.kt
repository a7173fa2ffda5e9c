/*
 * Covers MainActivity's home screen. A tap on the channel grid opens a channel with its
 * ChannelBean. The Mine tab sends a signed-out user to login, and the bar falls back to tab 0. An
 * empty goods catalogue ends the feed's refresh, and the splash closing while the feed request is
 * held leaves the feed loading. The back key asks before exiting.
 */
package com.xd.liemoneylife.ui.activity

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.selvelix.usermodule.activities.LoginActivity
import com.torsavan.provider.been.json.ChannelBean
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.R
import com.xd.mallmodel.ui.fragment.ChannelFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MainActivityTest : AppTest() {
    @Test
    fun homeGridOpensTheChannelAndTheMineTabAsksToSignIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = main.findViewById<RecyclerView>(R.id.rv_home_grid)
        waitFor("channel grid") { (grid.adapter?.itemCount ?: 0) > 0 }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // waitForStarted matches the started intent's component class name, here ChannelFragment.
        val channel = waitForStarted<ChannelFragment>()
        assertTrue(channel.getSerializableExtra("channelBean") is ChannelBean)

        main.findViewById<BottomNavigationBar>(R.id.navigationBar).selectTab(3)
        waitForStarted<LoginActivity>()
        // Selection returns to tab 0 when login is needed instead of staying on Mine.
        assertEquals(0, main.findViewById<BottomNavigationBar>(R.id.navigationBar).currentSelectedPosition)
    }

    @Test
    fun anEmptyCatalogueEndsTheHomeFeedsRefresh() {
        backend.clear("goods")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = main.findViewById<View>(R.id.fl_home_goods).findViewById<ViewGroup>(R.id.refresh)
        // refreshing reads the SwipeRefreshLayout inside the feed's refresh view; it turns false
        // once the empty answer has been handled.
        waitFor("feed answered") { !refreshing(feed) }
        assertEquals(0, feed.findViewById<RecyclerView>(R.id.lv).adapter!!.itemCount)
    }

    @Test
    fun theStartScreenClosingLeavesTheHomeFeedLoading() {
        backend.hold("POST goods/list")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A splash created and destroyed while goods/list is held; the feed's pending request must
        // survive that closing.
        Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().destroy()
        backend.release("POST goods/list")
        val feed = main.findViewById<View>(R.id.fl_home_goods).findViewById<RecyclerView>(R.id.lv)
        waitFor("home feed") { (feed.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun backKeyAsksAndExitClosesTheApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        waitFor("exit question") { latestPopup()?.isShowing == true }
        // Cancel keeps the screen; a second back press brings the question back and Confirm
        // finishes the activity.
        latestPopup()!!.contentView.findViewById<TextView>(R.id.tvCancel).performClick()
        assertTrue(!main.isFinishing)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        waitFor("exit question") { latestPopup()?.isShowing == true }
        latestPopup()!!.contentView.findViewById<TextView>(R.id.tvConfirm).performClick()
        assertTrue(main.isFinishing)
    }
}
