/*
 * Tests the messages screen opened from the Mine tab's icon. Reading the system notices sets the
 * stored unread count to "0". A second ViewPager page lists order rewards from a purchase made at
 * the stub. The empty view appears both when there are no rewards and when the request cannot
 * connect. Helpers find each page's fragment view, read row texts by view id and read the empty
 * view's label.
 */
package com.xd.liemoneylife.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import client.torsavan_overseas.base.ext.getParamDao
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.R
import com.xd.liemoneylife.ui.fragment.GainMsgFragment
import com.xd.liemoneylife.ui.fragment.SysMsgFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class MsgActivityTest : AppTest() {
    private fun openFromMine(): MsgActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationBar>(R.id.navigationBar).selectTab(3)
        // The icon is clicked only once Mine has stored some unread count, so the later change to
        // "0" comes from reading the notices.
        waitFor("mine and its unread count") { main.findViewById<View>(R.id.iv_mine_msg) != null && getParamDao().getValue("unReadCount").isNotEmpty() }
        main.findViewById<View>(R.id.iv_mine_msg).performClick()
        return Robolectric.buildActivity(MsgActivity::class.java, waitForStarted<MsgActivity>()).setup().get()
    }

    private inline fun <reified T : Fragment> page(msg: MsgActivity): View =
        msg.supportFragmentManager.fragments.first { it is T }.requireView()

    /** The texts of the list's rows, by the row's view id. */
    private fun rows(page: View, id: Int) = page.findViewById<RecyclerView>(R.id.lv).let { lv ->
        (0 until lv.adapter!!.itemCount).map { lv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString() }
    }

    /** The text of the empty view, when the list shows it. */
    private fun emptyText(page: View): String? {
        val frame = page.findViewById<ViewGroup>(R.id.frame_loading)
        // single throws unless exactly one child of frame_loading is visible, failing the test
        // rather than guessing which view is shown.
        val shown = (0 until frame.childCount).map { frame.getChildAt(it) }.single { it.visibility == View.VISIBLE }
        // The visible child is either the refresh list, giving null, or an empty view whose first
        // child holds the label, such as 暂无消息.
        return if (shown.id == R.id.refresh) null else ((shown as ViewGroup).getChildAt(0) as TextView).text.toString()
    }

    @Test
    fun mineOpensTheSystemNotices() {
        signIn()
        val msg = openFromMine()
        waitFor("notices") { page<SysMsgFragment>(msg).findViewById<RecyclerView>(R.id.lv).adapter!!.itemCount > 0 }
        assertEquals(listOf("Welcome", "Service hours"), rows(page<SysMsgFragment>(msg), R.id.tvTitle))
        // Read now: the count that the Mine tab's badge shows follows.
        waitFor("no unread count") { getParamDao().getValue("unReadCount") == "0" }
    }

    @Test
    fun theSecondTabListsTheRewardsOfOrders() {
        signIn()
        // One unit of goods 5001 bought now for this user gives the single reward row, named
        // Bamboo Bath Towel with the title 自购.
        backend.buy("13800000001", "5001", 1, System.currentTimeMillis())
        val msg = openFromMine()
        msg.findViewById<ViewPager>(R.id.vp_msg).currentItem = 1
        waitFor("rewards") { page<GainMsgFragment>(msg).findViewById<RecyclerView>(R.id.lv).adapter!!.itemCount > 0 }
        assertEquals(listOf("Bamboo Bath Towel"), rows(page<GainMsgFragment>(msg), R.id.tvProductName))
        assertEquals(listOf("自购"), rows(page<GainMsgFragment>(msg), R.id.tvTitle))
    }

    @Test
    fun noRewardsAndAFailedRequestShowTheEmptyView() {
        signIn()
        val msg = openFromMine()
        msg.findViewById<ViewPager>(R.id.vp_msg).currentItem = 1
        waitFor("empty rewards") { emptyText(page<GainMsgFragment>(msg)) == "暂无消息" }

        getParamDao().setValue("DEBUG_URL", "http://127.0.0.1:1/")
        val offline = Robolectric.buildActivity(MsgActivity::class.java).setup().get()
        waitFor("empty notices") { emptyText(page<SysMsgFragment>(offline)) == "暂无消息" }
    }
}
