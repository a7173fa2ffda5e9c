/*
 * Tests the order list's two kinds of tabs. tab waits for a status tab's view and returns it.
 * count reads how many orders the list adapter holds. The first test places one self-run order and
 * checks the amount paid, the tab labels and the number of orders under each status tab. The
 * second test checks the notice text each third-party status tab shows.
 */
package com.xd.mallmodel.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xd.liemoneylife.AppTest
import com.xd.mallmodel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class OrderListFragmentTest : AppTest() {
    private fun tab(page: View, i: Int): View {
        val tabs = page.findViewById<RecyclerView>(R.id.rv_order_tab)
        waitFor("status tab $i") { tabs.findViewHolderForAdapterPosition(i) != null }
        return tabs.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun count(page: View) = page.findViewById<RecyclerView>(R.id.lv).adapter!!.itemCount

    @Test
    fun ownOrdersByStatusTab() {
        signIn()
        // One order of two units of goods 5001, paid ¥73.00.
        backend.buy("13800000001", "5001", 2, System.currentTimeMillis())
        val page = ownOrders(Intent(app, OrderListFragment::class.java).putExtra("curPos", 1))
        assertEquals("实付：¥73.00", page.findViewById<RecyclerView>(R.id.lv).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<TextView>(R.id.tv_item_order_owner_pay).text.toString())
        assertEquals(listOf("全部", "待发货", "已发货", "已退款"),
            (0..3).map { tab(page, it).findViewById<TextView>(R.id.tv_order_tab).text.toString() })
        // Pairs of tab index and expected order count. Shipped (2) and refunded (3) list nothing.
        // Awaiting shipment (1) and all (0) each list the one order.
        for ((i, n) in listOf(2 to 0, 1 to 1, 3 to 0, 0 to 1)) {
            tab(page, i).performClick()
            waitFor("tab $i") { count(page) == n }
        }
    }

    @Test
    fun thirdPartyTabsShowTheirNotices() {
        signIn()
        val list = Robolectric.buildActivity(OrderListFragment::class.java).setup().get()
        // single() fails unless the list activity holds exactly one OrderListThirdFragment.
        val page = list.supportFragmentManager.fragments.filterIsInstance<OrderListThirdFragment>().single().requireView()
        val notice = page.findViewById<TextView>(R.id.tv_order_notice)
        assertEquals(listOf("全部", "待结算", "已结算", "已失效"),
            (0..3).map { tab(page, it).findViewById<TextView>(R.id.tv_order_tab).text.toString() })
        tab(page, 2).performClick()
        // The settled tab (2) and the invalid tab (3) each show their own notice text.
        assertEquals("注：确认收货后，次月25号将自动结算到可提现账户", notice.text.toString())
        tab(page, 3).performClick()
        assertEquals("注：订单一旦退款将变为失效订单，不在返现", notice.text.toString())
        tab(page, 1).performClick()
        // The awaiting-settlement tab (1) hides the notice.
        assertEquals(View.GONE, notice.visibility)
    }
}
