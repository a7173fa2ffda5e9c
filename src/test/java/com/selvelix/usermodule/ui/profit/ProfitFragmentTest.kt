/*
 * Drives the profit screens end to end against the test backend: orders() seeds three purchases
 * across this month and the month before, then each test opens ProfitActivity or
 * ProfitDayOfMonthActivity and follows the drill-down from the month overview to one month's days
 * to one day's orders. Every list check goes through rows(), and text() reads one cell of a row
 * that rows() has made ready. Several tests hold routes before or during navigation and stop the
 * screen with leaveWhileLoading, then check the answer still lands. Others make a route answer
 * with state "2" and check the toast and the end of refreshing.
 */
package com.selvelix.usermodule.ui.profit

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.usermodule.R
import com.selvelix.usermodule.activities.ProfitActivity
import com.selvelix.usermodule.activities.ProfitDayOfMonthActivity
import com.xd.liemoneylife.AppTest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

class ProfitFragmentTest : AppTest() {
    /**
     * Taken once per test instance, so the purchases placed "now" and the date strings expected
     * from day(now, ...) share one instant.
     */
    private val now = System.currentTimeMillis()
    /**
     * Steps back one month and pins the day to 10, a day every month has, so the purchase placed
     * at this time always belongs to the month before now.
     */
    private val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 10) }.timeInMillis

    /**
     * Formats with Locale.ROOT so the expected text depends only on the pattern and not on the
     * machine's default locale.
     */
    private fun day(t: Long, pattern: String) = SimpleDateFormat(pattern, Locale.ROOT).format(Date(t))

    private fun rows(v: View, count: Int): RecyclerView {
        val list = v.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for the exact item count and for a bound holder at the last position, because the
        // adapter can report the count before layout has created the rows that text() and the
        // clicks look up.
        waitFor("$count rows") { list.adapter!!.itemCount == count && list.findViewHolderForAdapterPosition(count - 1) != null }
        return list
    }

    /**
     * Throws a NullPointerException if the row at pos has no bound holder, so it is only used on
     * lists returned by rows().
     */
    private fun text(list: RecyclerView, pos: Int, id: Int) =
        list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(id).text.toString()

    /**
     * The signed-in account invites a second one, buys one unit of 5001 last month and two now,
     * and the invitee buys one now. The asserts price this as 6.00 per own unit and 3.00 to the
     * inviter per invitee unit: this month 12.00 + 3.00 = 15.00, last month 6.00, total 21.00.
     */
    private fun orders() {
        signIn("13800000001")
        backend.invite("13800000001", "13800000002")
        backend.buy("13800000001", "5001", 1, lastMonth)
        backend.buy("13800000001", "5001", 2, now)
        backend.buy("13800000002", "5001", 1, now)
    }

    @Test
    fun overviewMonthsDaysAndOneDaysOrders() {
        orders()
        val a = Robolectric.buildActivity(ProfitActivity::class.java).setup().get()
        var v = shownFragment(a, R.id.nav_host, ProfitFragment::class.java)
        // The overview list has three items, and the month rows sit at positions 1 and 2, newest
        // month first. Position 0 is not one of the two month rows.
        var list = rows(v, 3)
        // Total and withdrawable both equal the 21.00 sum from orders(), and none of it is
        // finished yet.
        assertEquals("21.00", v.findViewById<TextView>(R.id.figure_total_profit).text)
        assertEquals("21.00", v.findViewById<TextView>(R.id.figure_withdrawable_profit).text)
        assertEquals("0.00", v.findViewById<TextView>(R.id.figure_finished_profit).text)
        assertEquals(day(now, "yyyy年MM月"), text(list, 1, R.id.tv_date))
        assertEquals("15.00", text(list, 1, R.id.tv_profit_amount))
        // The 3.00 share is the invitee's purchase this month, already included in the 15.00 month
        // amount.
        assertEquals("3.00", text(list, 1, R.id.figure_share_present))
        assertEquals(day(lastMonth, "yyyy年MM月"), text(list, 2, R.id.tv_date))
        assertEquals("6.00", text(list, 2, R.id.tv_profit_amount))

        // Opens last month's days: its single purchase day gives one row, dated the 10th set in
        // lastMonth.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        v = shownFragment(a, R.id.nav_host, ProfitRecordFragment::class.java)
        list = rows(v, 1)
        assertEquals(day(lastMonth, "MM月dd日"), text(list, 0, R.id.tv_date))
        // After going back, the shown overview is looked up and its three rows awaited again
        // instead of reusing the old list reference.
        a.onBackPressed()
        list = rows(shownFragment(a, R.id.nav_host, ProfitFragment::class.java), 3)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        list = rows(shownFragment(a, R.id.nav_host, ProfitRecordFragment::class.java), 1)
        assertEquals(day(now, "MM月dd日"), text(list, 0, R.id.tv_date))
        // The day's own-return figure is 12.00 for the two own units, while the detail below shows
        // the day total of 15.00 with the invitee share.
        assertEquals("12.00", text(list, 0, R.id.figure_self_return_money))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        v = shownFragment(a, R.id.nav_host, ProfitDetailFragment::class.java)
        list = rows(v, 2)
        assertEquals(day(now, "MM月dd日"), v.findViewById<TextView>(R.id.tv_date).text)
        assertEquals("15.00", v.findViewById<TextView>(R.id.tv_profit_amount).text)
        // The two detail rows are compared as a set, so the test does not depend on which of own
        // return and invitee share comes first.
        assertEquals(setOf("12.00", "3.00"), setOf(text(list, 0, R.id.tv_profit), text(list, 1, R.id.tv_profit)))
    }

    @Test
    fun todaysGainOpensTheDaysOfThisMonth() {
        orders()
        val a = Robolectric.buildActivity(ProfitDayOfMonthActivity::class.java).setup().get()
        // ProfitDayOfMonthActivity shows ProfitRecordFragment in fragment_container directly,
        // without the overview step, listing this month's single purchase day at 15.00.
        val list = rows(shownFragment(a, R.id.fragment_container, ProfitRecordFragment::class.java), 1)
        assertEquals(day(now, "MM月dd日"), text(list, 0, R.id.tv_date))
        assertEquals("15.00", text(list, 0, R.id.tv_profit_amount))
    }

    @Test
    fun overviewStillArrivesWhenTheScreenStopsWhileItLoads() {
        orders()
        // Both overview routes are held before the activity is built, so its first requests are
        // the ones named to leaveWhileLoading.
        backend.hold("GET gain/findGain")
        backend.hold("GET gain/findGainOfMonthStatistics")
        val c = Robolectric.buildActivity(ProfitActivity::class.java).setup()
        leaveWhileLoading(c, "GET gain/findGain", "GET gain/findGainOfMonthStatistics")
        val v = shownFragment(c.get(), R.id.nav_host, ProfitFragment::class.java)
        rows(v, 3)
        // The total is awaited separately because it comes from a different route than the month
        // rows and can land after them.
        waitFor("total") { v.findViewById<TextView>(R.id.figure_total_profit).text == "21.00" }
    }

    @Test
    fun daysStillArriveWhenTheScreenStopsWhileTheyLoad() {
        orders()
        backend.hold("GET gain/findGainOfDayStatistics/{}")
        val c = Robolectric.buildActivity(ProfitDayOfMonthActivity::class.java).setup()
        leaveWhileLoading(c, "GET gain/findGainOfDayStatistics/{}")
        rows(shownFragment(c.get(), R.id.fragment_container, ProfitRecordFragment::class.java), 1)
    }

    /** One day's orders, reached from the overview through this month and its day. */
    private fun dayDetail(c: ActivityController<ProfitActivity>): View {
        // Clicks this month (position 1) and then its only day. It does not wait for the detail's
        // rows, which is left to the callers.
        rows(shownFragment(c.get(), R.id.nav_host, ProfitFragment::class.java), 3).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        rows(shownFragment(c.get(), R.id.nav_host, ProfitRecordFragment::class.java), 1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return shownFragment(c.get(), R.id.nav_host, ProfitDetailFragment::class.java)
    }

    @Test
    fun ordersOfADayStillArriveWhenTheScreenStopsWhileTheyLoad() {
        orders()
        // The detail request is only sent once dayDetail reaches ProfitDetailFragment, so
        // leaveWhileLoading is called after dayDetail.
        backend.hold("POST gain/findGainOfDayDetail")
        val c = Robolectric.buildActivity(ProfitActivity::class.java).setup()
        val v = dayDetail(c)
        leaveWhileLoading(c, "POST gain/findGainOfDayDetail")
        rows(v, 2)
        // Besides the rows arriving, refresh_layout must stop refreshing, so a stop during the
        // load does not leave the indicator running.
        waitFor("refresh ended") { !refreshing(v.findViewById(R.id.refresh_layout)) }
    }

    @Test
    fun ordersOfADayRefusedWithAnotherStateShowTheMessageAndStop() {
        orders()
        // The day-detail route answers with state "2" and a message instead of data. allowToast
        // runs before the screen opens, ahead of the toast the test waits for.
        backend.answer("POST gain/findGainOfDayDetail", "2", "收益明细暂不可用")
        allowToast()
        val v = dayDetail(Robolectric.buildActivity(ProfitActivity::class.java).setup())
        waitFor("message") { ShadowToast.getTextOfLatestToast() == "收益明细暂不可用" }
        waitFor("refresh ended") { !refreshing(v.findViewById(R.id.refresh_layout)) }
    }
}
