/*
 * Tests the mall search screen. Typing a query or tapping a hot word runs a search; the channel
 * tabs narrow the results, the sort labels reorder them, and pull-up pages through them. names,
 * shows and clickSort all read search, which is set by open or by the first test itself, so one of
 * those must run first. Each expectation goes through shows, so the next action starts only after
 * the looper has run a further second of delayed work.
 */
package com.xd.mallmodel.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.GoodsBeen
import com.xd.liemoneylife.AppTest
import com.xd.mallmodel.R
import com.xd.mallmodel.ui.fragment.ChannelFragment
import com.xd.mallmodel.ui.fragment.ProductDetailFragment
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SearchMallActivityTest : AppTest() {
    private lateinit var search: SearchMallActivity

    @Suppress("UNCHECKED_CAST")
    private fun names() = (search.findViewById<RecyclerView>(R.id.lv).adapter as BaseQuickAdapter<GoodsBeen, *>).data.map { it.goodsName }

    /** Waits until the list shows these goods and the refresh has ended. */
    private fun shows(vararg goods: String) {
        // The whole list is compared in order, so a missing, extra or reordered row keeps the wait
        // going.
        waitFor("results ${goods.toList()}") { names() == goods.toList() }
        // Moves the main looper's clock on one second, running anything posted with a delay inside
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun open(): SearchMallActivity {
        search = Robolectric.buildActivity(SearchMallActivity::class.java, Intent()).setup().get()
        // Three tabs mean the channels have loaded, and the tests select these tabs by position.
        waitFor("channel tabs") { search.findViewById<TabLayout>(R.id.tl_product_type).tabCount == 3 }
        return search
    }

    private fun clickSort(position: Int) {
        val sorts = search.findViewById<RecyclerView>(R.id.rv_sort_lab)
        // The label's row may not be laid out yet, so its holder is awaited before the tap.
        waitFor("sort labels") { sorts.findViewHolderForAdapterPosition(position) != null }
        sorts.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun channelSearchIconSearchesThatChannelByAHotWord() {
        // The channel screen is built straight from channel 1, named Alpha, and its search icon
        // starts the search screen.
        val channel = Robolectric.buildActivity(ChannelFragment::class.java, Intent().putExtra("channelBean",
            ChannelBean().apply { channelId = 1; channelName = "Alpha" })).setup().get()
        channel.findViewById<View>(R.id.ivRight).performClick()
        search = Robolectric.buildActivity(SearchMallActivity::class.java, waitForStarted<SearchMallActivity>()).setup().get()
        val tabs = search.findViewById<TabLayout>(R.id.tl_product_type)
        waitFor("channel tabs") { tabs.tabCount == 3 }
        // The search screen opens with that channel's tab selected.
        assertEquals("Alpha", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        val hot = search.findViewById<TagFlowLayout>(R.id.tfl_search_label)
        // There are three hot words. Tapping the first, tea, fills the search box and runs the
        // search.
        waitFor("hot words") { hot.childCount == 3 }
        assertEquals("tea", (hot.getChildAt(0) as TextView).text)
        hot.getChildAt(0).performClick()
        assertEquals("tea", search.findViewById<EditText>(R.id.searchEdit).text.toString())
        shows("Lemon Green Tea Drink")
        // Once results show, the top area is hidden.
        assertEquals(View.GONE, search.findViewById<View>(R.id.ll_search_top).visibility)
        val list = search.findViewById<RecyclerView>(R.id.lv)
        waitFor("row") { list.findViewHolderForAdapterPosition(0) != null }
        // Coupon, discount (0.80 of the price) and cash-back labels.
        val labels = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_label)
        waitFor("labels") { labels.childCount == 3 }
        // Label 1 is the discount: a ratio of 0.80 shows as 8.0, that is the ratio times ten with
        // one decimal.
        assertEquals("8.0折", labels.getChildAt(1).findViewById<TextView>(R.id.tv_item_coupon).text)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = waitForStarted<ProductDetailFragment>()
        // Here the detail gets categoryId, where the brand list passes volume.
        assertEquals(listOf("1003", "1", "12", "http://127.0.0.1/item/1003"),
            listOf("goodsId", "cid", "categoryId", "itemUrl").map { detail.getStringExtra(it) })
    }

    @Test
    fun sortCodesOrderTheWholeNetworkAndAChannel() {
        // searchEdit is read straight from the activity. The query "e" matches all six goods,
        // shown first in their default order.
        open().searchEdit.setText("e")
        shows("Crispy Rice Cracker", "Sea Salt Chips", "Lemon Green Tea Drink", "Steel Frying Pan",
            "Wooden Cutting Board", "Canvas Tote Bag with Zip Pocket and Long Shoulder Straps")
        clickSort(0) // cash-back, 10
        shows("Sea Salt Chips", "Crispy Rice Cracker", "Canvas Tote Bag with Zip Pocket and Long Shoulder Straps", "Lemon Green Tea Drink",
            "Wooden Cutting Board", "Steel Frying Pan")
        clickSort(0) // cash-back again, 11
        // The second tap flips the order: the list is exactly the previous one reversed.
        shows("Steel Frying Pan", "Wooden Cutting Board", "Lemon Green Tea Drink", "Canvas Tote Bag with Zip Pocket and Long Shoulder Straps",
            "Crispy Rice Cracker", "Sea Salt Chips")
        clickSort(1) // sales, 20
        shows("Steel Frying Pan", "Wooden Cutting Board", "Sea Salt Chips", "Canvas Tote Bag with Zip Pocket and Long Shoulder Straps",
            "Crispy Rice Cracker", "Lemon Green Tea Drink")
        clickSort(2) // price, 30, then the Beta tab keeps the order within its goods
        shows("Sea Salt Chips", "Crispy Rice Cracker", "Canvas Tote Bag with Zip Pocket and Long Shoulder Straps", "Lemon Green Tea Drink",
            "Wooden Cutting Board", "Steel Frying Pan")
        // In the price order above, Canvas, Wooden and Steel stood third, fifth and sixth, and tab
        // 2 lists them in that same order.
        search.findViewById<TabLayout>(R.id.tl_product_type).getTabAt(2)!!.select()
        shows("Canvas Tote Bag with Zip Pocket and Long Shoulder Straps", "Wooden Cutting Board", "Steel Frying Pan")
    }

    @Test
    fun pagesEndWithNoMoreAndAnEmptySearchSaysSo() {
        // pageSize is set before any search, so pages hold 4: the six matches make a full first
        // page and a second page of 2.
        open().pageSize = 4
        search.searchEdit.setText("e")
        shows("Crispy Rice Cracker", "Sea Salt Chips", "Lemon Green Tea Drink", "Steel Frying Pan")
        val refresh = search.findViewById<SmartRefreshLayout>(R.id.refresh)
        val list = search.findViewById<RecyclerView>(R.id.lv)
        // The first page was full, so this pull-up brings the last two.
        pullUp(refresh, list)
        shows("Crispy Rice Cracker", "Sea Salt Chips", "Lemon Green Tea Drink", "Steel Frying Pan",
            "Wooden Cutting Board", "Canvas Tote Bag with Zip Pocket and Long Shoulder Straps")
        // This pull-up follows a short page: pageIndex stays at 2 and the list keeps its six rows.
        pullUp(refresh, list)
        // The test idles for two seconds instead of waiting on a change, because the expected
        // outcome is that nothing changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(2, search.pageIndex)
        assertEquals(6, names().size)

        search.searchEdit.setText("zzz")
        // A query with no match empties the list.
        shows()
        // With no results the refresh layout is hidden. The loading frame then has exactly one
        // visible child, which holds the empty-search text.
        assertEquals(View.GONE, refresh.visibility)
        val frame = search.findViewById<ViewGroup>(R.id.frame_loading)
        assertEquals("暂无搜索结果", ((0 until frame.childCount).map { frame.getChildAt(it) }.single { it.isShown } as TextView).text)
        // Clearing the box leaves the list empty, with no wait in between.
        search.searchEdit.setText("")
        assertEquals(emptyList<String>(), names())
    }
}
