package com.xd.liemoneylife.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.R
import com.xd.liemoneylife.ui.activity.MainActivity
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.xd.mallmodel.ui.fragment.ProductDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class ChoiceFragmentTest : AppTest() {
    @Test
    fun choiceTabShowsSelfRunGoodsPerCategoryAndOpensTheDetail() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationBar>(R.id.navigationBar).selectTab(1)
        fun choice() = main.supportFragmentManager.fragments.filterIsInstance<ChoiceFragment>().singleOrNull()
        waitFor("category tabs") { choice()?.view?.findViewById<TabLayout>(R.id.tl_product_type)?.tabCount == 3 }
        val tabs = choice()!!.requireView().findViewById<TabLayout>(R.id.tl_product_type)
        assertEquals(listOf("All", "Home", "Tea"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        fun shown(): RecyclerView = choice()!!.childFragmentManager.fragments.filterIsInstance<WaterFallOwnerProductFragment>()
            .first { it.userVisibleHint }.requireView().findViewById(R.id.lv)
        @Suppress("UNCHECKED_CAST")
        fun names() = (shown().adapter as BaseQuickAdapter<GoodsOwnerBeen, *>).data.map { it.goodsName }
        waitFor("all goods") { names() == listOf("Bamboo Bath Towel", "Spring Green Tea", "Glass Tea Mug") }
        tabs.getTabAt(2)!!.select()
        waitFor("tea goods") { names() == listOf("Spring Green Tea", "Glass Tea Mug") }
        waitFor("rows") { shown().findViewHolderForAdapterPosition(1) != null }
        shown().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = waitForStarted<ProductDetailFragment>()
        assertEquals("5003", detail.getStringExtra("goodsId"))
        assertEquals("480", detail.getStringExtra("volume"))
    }
}
