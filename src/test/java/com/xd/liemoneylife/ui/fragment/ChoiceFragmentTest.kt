/*
 * Tests the Choice tab, tab 1 of the bottom bar. It shows three category tabs, and each category's
 * waterfall list of self-run goods. A tapped row opens ProductDetailFragment with the goods id and
 * volume. A refresh after the second page starts again from the first page. The page under test is
 * the WaterFallOwnerProductFragment child whose userVisibleHint is set.
 */
package com.xd.liemoneylife.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.R
import com.xd.liemoneylife.ui.activity.MainActivity
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.xd.mallmodel.ui.fragment.ProductDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class ChoiceFragmentTest : AppTest() {
    private lateinit var main: MainActivity

    /**
     * Null until the fragment is attached, and also if two were present, so the waits keep polling
     * in either case.
     */
    private fun choice() = main.supportFragmentManager.fragments.filterIsInstance<ChoiceFragment>().singleOrNull()

    private fun openChoice(): TabLayout {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationBar>(R.id.navigationBar).selectTab(1)
        waitFor("category tabs") { choice()?.view?.findViewById<TabLayout>(R.id.tl_product_type)?.tabCount == 3 }
        return choice()!!.requireView().findViewById(R.id.tl_product_type)
    }

    private fun shown() = choice()!!.childFragmentManager.fragments.filterIsInstance<WaterFallOwnerProductFragment>()
        .first { it.userVisibleHint }.requireView()

    private fun list(): RecyclerView = shown().findViewById(R.id.lv)

    /**
     * Reads goodsName from the adapter's data, so it covers loaded goods even where no row view is
     * bound.
     */
    @Suppress("UNCHECKED_CAST")
    private fun names() = (list().adapter as BaseQuickAdapter<GoodsOwnerBeen, *>).data.map { it.goodsName }

    @Test
    fun choiceTabShowsSelfRunGoodsPerCategoryAndOpensTheDetail() {
        val tabs = openChoice()
        assertEquals(listOf("All", "Home", "Tea"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        waitFor("all goods") { names() == listOf("Bamboo Bath Towel", "Spring Green Tea", "Glass Tea Mug") }
        tabs.getTabAt(2)!!.select()
        waitFor("tea goods") { names() == listOf("Spring Green Tea", "Glass Tea Mug") }
        waitFor("rows") { list().findViewHolderForAdapterPosition(1) != null }
        list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = waitForStarted<ProductDetailFragment>()
        assertEquals("5003", detail.getStringExtra("goodsId"))
        assertEquals("480", detail.getStringExtra("volume"))
    }

    @Test
    fun aRefreshAfterTheSecondPageStartsFromTheFirst() {
        // 22 copies of goods 5001 plus the three listed goods make 25: a first page of 20, then 5
        // more.
        backend.addCopies("ownerGoods", "goodsId", "5001", 22)
        openChoice()
        waitFor("first page") { list().adapter!!.itemCount == 20 }
        pullUp(shown().findViewById(R.id.refresh), list())
        waitFor("second page") { list().adapter!!.itemCount == 25 }
        shown().findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
        // Refresh replaces rather than appends: back to 20 items, led by the first listed goods
        // again.
        waitFor("first page again") { list().adapter!!.itemCount == 20 && names().first() == "Bamboo Bath Towel" }
    }
}
