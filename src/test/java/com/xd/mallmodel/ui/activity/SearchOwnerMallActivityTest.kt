/*
 * Tests the self-run goods search. The category tabs filter the typed query, and an empty category
 * hides the list's refresh layout. Tapping a row opens the goods' detail with its id and volume
 * but no cid.
 */
package com.xd.mallmodel.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.xd.liemoneylife.AppTest
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.xd.mallmodel.ui.fragment.ProductDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class SearchOwnerMallActivityTest : AppTest() {
    @Test
    fun searchesSelfRunGoodsPerCategoryAndOpensOne() {
        val search = Robolectric.buildActivity(SearchOwnerMallActivity::class.java).setup().get()
        val tabs = search.findViewById<TabLayout>(R.id.tl_product_type)
        // The three category tabs must exist first, because tabs 1 and 2 are selected by position.
        waitFor("category tabs") { tabs.tabCount == 3 }
        val list = search.findViewById<RecyclerView>(R.id.lv)
        @Suppress("UNCHECKED_CAST")
        fun names() = (list.adapter as BaseQuickAdapter<GoodsOwnerBeen, *>).data.map { it.goodsName }
        search.searchEdit.setText("tea")
        waitFor("tea goods") { names() == listOf("Spring Green Tea", "Glass Tea Mug") }
        tabs.getTabAt(1)!!.select()
        // Tab 1 has no tea goods, and an empty result hides the refresh layout.
        waitFor("none at home") { names().isEmpty() }
        assertEquals(View.GONE, search.findViewById<View>(R.id.refresh).visibility)
        tabs.getTabAt(2)!!.select()
        // Tab 2 brings back the same two tea goods.
        waitFor("tea goods") { names() == listOf("Spring Green Tea", "Glass Tea Mug") }
        waitFor("row") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = waitForStarted<ProductDetailFragment>()
        // Self-run goods send no cid, so that extra reads as null.
        assertEquals(listOf("5002", "150", null), listOf("goodsId", "volume", "cid").map { detail.getStringExtra(it) })
    }
}
