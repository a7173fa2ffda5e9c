/*
 * Checks the brand screen's goods list. The screen loads the brand goods of channel one. Tapping a
 * row opens its detail with the row's goods id, cid, volume and item URL. After a full page, a
 * pull-up loads the next one.
 */
package com.xd.mallmodel.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torsavan.provider.been.json.GoodsBeen
import com.xd.liemoneylife.AppTest
import com.xd.mallmodel.R
import com.xd.mallmodel.ui.fragment.ProductDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class BrandActivityTest : AppTest() {
    @Test
    fun showsTheBrandGoodsOfChannelOneAndOpensOne() {
        val brand = Robolectric.buildActivity(BrandActivity::class.java).setup().get()
        val list = brand.findViewById<RecyclerView>(R.id.lv)
        @Suppress("UNCHECKED_CAST")
        fun names() = (list.adapter as BaseQuickAdapter<GoodsBeen, *>).data.map { it.goodsName }
        // The two brand goods come in this order, so row 1 is the drink, goods 1003.
        waitFor("brand goods") { names() == listOf("Crispy Rice Cracker", "Lemon Green Tea Drink") }
        // The adapter can hold data before the row's view is laid out, so the view holder gets its
        // own wait.
        waitFor("row") { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = waitForStarted<ProductDetailFragment>()
        // The brand list passes volume to the detail, not categoryId.
        assertEquals(listOf("1003", "1", "2310", "http://127.0.0.1/item/1003"),
            listOf("goodsId", "cid", "volume", "itemUrl").map { detail.getStringExtra(it) })
    }

    @Test
    fun pullUpLoadsThePageAfterAFullOne() {
        // Twenty copies plus the two brand goods make 22: a first page of 20, then 2 more after
        // the pull-up.
        backend.addCopies("goods", "goodsId", "1001", 20)
        val brand = Robolectric.buildActivity(BrandActivity::class.java).setup().get()
        val list = brand.findViewById<RecyclerView>(R.id.lv)
        waitFor("first page") { list.adapter!!.itemCount == 20 }
        pullUp(brand.findViewById(R.id.refresh), list)
        waitFor("second page") { list.adapter!!.itemCount == 22 }
    }
}
