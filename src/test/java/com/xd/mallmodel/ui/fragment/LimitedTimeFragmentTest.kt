/*
 * Tests the limited-time sale screen against the backend's sale slots. The first test works out
 * the slot running now from the clock hour and adds fourteen copied rows to it. It then checks
 * that slot's goods and its tab status, and that tapping a row opens the detail of that goods.
 * Next it switches to another slot's tab and checks that a row there only shows a toast. The
 * second test removes every sale rule and expects the tab strip to have no items.
 */
package com.xd.mallmodel.ui.fragment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xd.liemoneylife.AppTest
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.LimitedBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

class LimitedTimeFragmentTest : AppTest() {
    @Test
    fun theRunningSlotOpensItsGoodsAndOtherSlotsOnlySayWhy() {
        // Expected goods of each slot, in the order of the slot ends 8, 12, 16, 20 and 24 used
        // below: index 0 is the slot before 08:00 and index 4 is the slot from 20:00.
        val slots = listOf(listOf("Crispy Rice Cracker"), listOf("Sea Salt Chips", "Wooden Cutting Board"),
            listOf("Lemon Green Tea Drink", "Canvas Tote Bag with Zip Pocket and Long Shoulder Straps"), listOf("Steel Frying Pan", "Crispy Rice Cracker"),
            listOf("Sea Salt Chips", "Canvas Tote Bag with Zip Pocket and Long Shoulder Straps"))
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // The first slot end later than the current hour gives the running slot. For example, hour
        // 13 stops at 16, which is index 2, and hour 7 gives index 0. HOUR_OF_DAY is at most 23,
        // so the end 24 always matches and the index is never -1.
        val running = listOf(8, 12, 16, 20, 24).indexOfFirst { hour < it }
        // Fourteen more rows in the running slot: more than ten, all on the first page of 20.
        backend.addCopies("skills", "skillPrice", listOf("9.90", "6.80", "29.00", "79.00", "7.50")[running], 14)
        val sale = Robolectric.buildActivity(LimitedTimeFragment::class.java).setup().get()
        val tabs = sale.findViewById<RecyclerView>(R.id.rv_limited_time)
        val list = sale.findViewById<RecyclerView>(R.id.lv)
        @Suppress("UNCHECKED_CAST")
        fun names() = (list.adapter as BaseQuickAdapter<LimitedBean, *>).data.map { it.goodsName }
        fun clickRow(rv: RecyclerView, position: Int) {
            // Waits until the row is laid out, because findViewHolderForAdapterPosition gives null
            // for a row that has no view yet.
            waitFor("row $position") { rv.findViewHolderForAdapterPosition(position) != null }
            rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        // The slot's own goods come first, then fourteen copies of its first name, so the copies
        // repeat the slot's first row.
        waitFor("running slot goods") { names() == slots[running] + List(14) { slots[running][0] } }
        waitFor("tab") { tabs.findViewHolderForAdapterPosition(running) != null }
        assertEquals("抢购中", tabs.findViewHolderForAdapterPosition(running)!!.itemView
            .findViewById<TextView>(R.id.tv_limited_time_tab_status).text)
        clickRow(list, 0)
        val detail = waitForStarted<ProductDetailFragment>()
        // Maps the started intent's goodsId back to a goods name, so the assertion ties the opened
        // detail to the first row of the running slot.
        assertEquals(slots[running][0], mapOf("1001" to "Crispy Rice Cracker", "1002" to "Sea Salt Chips",
            "1003" to "Lemon Green Tea Drink", "2001" to "Steel Frying Pan")[detail.getStringExtra("goodsId")])

        // Slot 0 lies before every other slot, so it is taken unless it is the running one; in
        // that case slot 1, which lies later, is taken.
        val other = if (running == 0) 1 else 0
        clickRow(tabs, other)
        waitFor("other slot goods") { names() == slots[other] }
        clickRow(list, 0)
        // An earlier slot gives "抢购活动已结束" (the sale has ended). A later slot gives "抢购活动即将开始" (the
        // sale is about to start). In both cases no detail is opened.
        assertEquals(if (other == 0) "抢购活动已结束" else "抢购活动即将开始", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDayWithNoSaleSlotsShowsAnEmptyStrip() {
        backend.clear("skillRules")
        val tabs = Robolectric.buildActivity(LimitedTimeFragment::class.java).setup().get().findViewById<RecyclerView>(R.id.rv_limited_time)
        waitFor("slot strip") { tabs.adapter != null }
        assertEquals(0, tabs.adapter!!.itemCount)
    }
}
