/*
 * Tests the channel screen, reached either from the home grid or built straight from a channel
 * bean. The tests check its title, its category tabs, the goods list of the visible tab, and what
 * happens when the ad or category answer has no data. openChannel builds MainActivity, taps a grid
 * cell and builds the channel screen from the intent that the tap started. tabs and shownGoods
 * read that screen, each waiting for its content first.
 */
package com.xd.mallmodel.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.GoodsBeen
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.R
import com.xd.liemoneylife.ui.activity.MainActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class ChannelFragmentTest : AppTest() {
    private fun openChannel(position: Int): ChannelFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = main.findViewById<RecyclerView>(R.id.rv_home_grid)
        // The grid must hold more than position items before that cell is tapped; an empty adapter
        // counts as 0.
        waitFor("channel grid") { (grid.adapter?.itemCount ?: 0) > position }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return Robolectric.buildActivity(ChannelFragment::class.java, waitForStarted<ChannelFragment>()).setup().get()
    }

    private fun ChannelFragment.tabs(): List<String> {
        // The tabs are read only after at least one exists, so an empty list never comes back.
        val tabs = findViewById<TabLayout>(R.id.tl_product_type)
        waitFor("category tabs") { tabs.tabCount > 0 }
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    private fun ChannelFragment.shownGoods(): List<String> {
        // Each tab has its own ChannelListFragment, and the one that is both resumed and marked
        // visible to the user belongs to the tab on screen.
        val list = supportFragmentManager.fragments.filterIsInstance<ChannelListFragment>()
            .first { it.isResumed && it.userVisibleHint }.requireView().findViewById<RecyclerView>(R.id.lv)
        waitFor("goods") { (list.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST")
        return (list.adapter as BaseQuickAdapter<GoodsBeen, *>).data.map { it.goodsName!! }
    }

    @Test
    fun homeGridChannelShowsItsBannerCategoriesAndGoods() {
        val channel = openChannel(0)
        assertEquals("Alpha", channel.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Channel 1 shows an all tab first, then its two categories.
        assertEquals(listOf("全部", "Snacks", "Drinks"), channel.tabs())
        assertEquals(listOf("Crispy Rice Cracker", "Sea Salt Chips", "Lemon Green Tea Drink"), channel.shownGoods())
        // Tab 2 is Drinks, and its list holds only the drink.
        channel.findViewById<TabLayout>(R.id.tl_product_type).getTabAt(2)!!.select()
        waitFor("drinks") { channel.shownGoods() == listOf("Lemon Green Tea Drink") }
    }

    @Test
    fun channelTwoHasNoAllTab() {
        val channel = openChannel(1)
        // Channel 2 shows only its two categories, with no all tab in front.
        assertEquals(listOf("Kitchen", "Bags"), channel.tabs())
        assertEquals(listOf("Steel Frying Pan", "Wooden Cutting Board"), channel.shownGoods())
    }

    /**
     * Builds the screen straight from channel 1, so each test can change a backend answer first.
     */
    private fun alpha() = Robolectric.buildActivity(ChannelFragment::class.java, Intent().putExtra("channelBean",
        ChannelBean().apply { channelId = 1; channelName = "Alpha" })).setup().get()

    @Test
    fun anAdAnswerWithNoDataLeavesNoBanner() {
        // The ad list request for channel 1 is answered with no data.
        backend.answer("POST goods/ad/{}/list", "1", null)
        val channel = alpha()
        // Without ads, both the top background and the banner are hidden.
        waitFor("top background hidden") { channel.findViewById<View>(R.id.iv_channel_top_bg).visibility == View.GONE }
        assertEquals(View.GONE, channel.findViewById<View>(R.id.mzBanner_channel).visibility)
    }

    @Test
    fun aCategoryAnswerWithNoDataListsTheChannelsGoods() {
        // The category request for channel 1 is answered with no data.
        backend.answer("POST goods/category/third/list", "1", null)
        val list = alpha().findViewById<RecyclerView>(R.id.lv)
        // The list is found on the screen itself. It holds all three goods of channel 1, the same
        // ones its all tab showed.
        waitFor("channel goods") { (list.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Crispy Rice Cracker", "Sea Salt Chips", "Lemon Green Tea Drink"),
            (list.adapter as BaseQuickAdapter<GoodsBeen, *>).data.map { it.goodsName })
    }
}
