/*
 * Checks the points screen of ScoreActivity against purchases seeded through backend: the points
 * total and usage line, a first history page of ten rows, a second page after a pull-up, and a
 * state "2" refusal on the first refresh and on load-more. The last test holds the history route,
 * stops the screen mid-load with leaveWhileLoading, and checks that the row still shows.
 */
package com.selvelix.usermodule.ui.score

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.usermodule.R
import com.selvelix.usermodule.activities.ScoreActivity
import com.xd.liemoneylife.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class ScoreFragmentTest : AppTest() {
    @Test
    fun pointsAndTheirHistoryPageByTen() {
        signIn()
        // Purchases start an hour back, one minute apart, so all twelve are ordered in time and
        // none lies in the future.
        val start = System.currentTimeMillis() - 3_600_000L
        // it / 11 is 0 for the first eleven purchases and 1 for the last, giving eleven single
        // units and one double: 13 units, which the asserts below turn into 507 points at 39 each.
        repeat(12) { backend.buy("13800000001", "5001", 1 + it / 11, start + it * 60_000L) }
        val a = Robolectric.buildActivity(ScoreActivity::class.java).setup().get()
        val left = a.findViewById<TextView>(R.id.tv_left_score)
        waitFor("points") { left.text == "507" }
        // Nothing has been spent, so the usage line shows 507 earned and 0 used.
        assertEquals("累计获得507积分，已使用0积分", a.findViewById<TextView>(R.id.tv_score_usage).text)
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter holds one item more than the history rows: 11 for a ten-row first page, and
        // 13 once the second page adds the remaining two.
        waitFor("first page") { list.adapter!!.itemCount == 11 }
        val newest = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Position 1 is the newest purchase, the two-unit one, worth 2 × 39 = 78 points.
        assertEquals("+78", newest.findViewById<TextView>(R.id.tv_score).text)
        pullUp(a.findViewById<View>(R.id.refresh_layout), list)
        waitFor("second page") { list.adapter!!.itemCount == 13 }
    }

    @Test
    fun aRefreshRefusedWithAnotherStateShowsItsMessageAndStops() {
        signIn()
        // The refusal is set before the activity is built, so it answers the very first history
        // request.
        backend.answer("POST gain/findIntegralInfoDetails", "2", "积分明细暂不可用")
        allowToast()
        val a = Robolectric.buildActivity(ScoreActivity::class.java).setup().get()
        waitFor("message") { ShadowToast.getTextOfLatestToast() == "积分明细暂不可用" }
        waitFor("refresh ended") { !refreshing(a.findViewById(R.id.refresh_layout)) }
    }

    @Test
    fun aLoadRefusedWithAnotherStateShowsItsMessageAndStops() {
        signIn()
        repeat(12) { backend.buy("13800000001", "5001", 1, System.currentTimeMillis() - it * 60_000L) }
        val a = Robolectric.buildActivity(ScoreActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("first page") { list.adapter!!.itemCount == 11 }
        // The refusal is set only after the first page arrived, so it answers the load-more
        // request from pullUp and not the initial refresh.
        backend.answer("POST gain/findIntegralInfoDetails", "2", "积分明细暂不可用")
        allowToast()
        val refresh = a.findViewById<View>(R.id.refresh_layout)
        pullUp(refresh, list)
        waitFor("message") { ShadowToast.getTextOfLatestToast() == "积分明细暂不可用" }
        waitFor("load ended") { !loadingMore(refresh) }
    }

    @Test
    fun historyStillArrivesWhenTheScreenStopsWhileItLoads() {
        signIn()
        backend.buy("13800000001", "5001", 1, System.currentTimeMillis())
        backend.hold("POST gain/findIntegralInfoDetails")
        val c = Robolectric.buildActivity(ScoreActivity::class.java).setup()
        leaveWhileLoading(c, "POST gain/findIntegralInfoDetails")
        val list = c.get().findViewById<RecyclerView>(R.id.recycler_view)
        // One purchase gives one history row plus the extra item, hence 2.
        waitFor("history") { list.adapter!!.itemCount == 2 }
    }
}
