/*
 * Tests the goods detail page for third-party and self-run goods. open builds the intent either
 * way: a cid turns it into third-party goods with coupon, commission and link extras, and without
 * one only goodsId is sent. The tests cover the info each kind shows and favourites, which need
 * sign-in and appear in the favourites list. They also cover the buy link before and after
 * authorisation, rebinding the picture section, and the buy popup for goods without specs.
 */
package com.xd.mallmodel.ui.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.usermodule.activities.CollectionActivity
import com.selvelix.usermodule.activities.LoginActivity
import com.xd.liemoneylife.AppTest
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.xd.mallmodel.been.json.SpecVoList
import com.xd.mallmodel.ui.adapter.DetailsAdapter
import com.xd.mallmodel.ui.widget.BuyProductPopupWindows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class ProductDetailFragmentTest : AppTest() {
    /** The detail as the channel list opens it for third-party goods, or as the choice tab for self-run ones. */
    private fun open(goodsId: String, cid: String? = null): ProductDetailFragment {
        val intent = Intent().putExtra("goodsId", goodsId)
        // Only third-party goods carry cid. itemUrl becomes the link opened by buy once the
        // account is authorised.
        if (cid != null) intent.putExtra("cid", cid).putExtra("fav", "5").putExtra("commission", "1.20")
            .putExtra("couponStartTime", "2024-01-01 00:00:00").putExtra("couponEndTime", "2030-12-31 23:59:59")
            .putExtra("itemUrl", "http://127.0.0.1/item/$goodsId").putExtra("categoryId", "11")
        // volume is sent for both kinds and shows as "月销 1520" (monthly sales).
        return Robolectric.buildActivity(ProductDetailFragment::class.java, intent.putExtra("volume", "1520")).setup().get()
    }

    private fun ProductDetailFragment.collect() = findViewById<TextView>(R.id.tv_product_detail_collect)

    @Test
    fun thirdPartyAndSelfRunGoodsShowTheirDetails() {
        val third = open("1001", "1")
        val rv = third.findViewById<RecyclerView>(R.id.rv_product_detail)
        // Position 1 of the section list is the info section.
        waitFor("info section") { rv.findViewHolderForAdapterPosition(1) != null }
        val info = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Crispy Rice Cracker", info.findViewById<TextView>(R.id.tv_product_name).text.toString().trim())
        // "¥5" follows from the fav extra "5".
        assertEquals("¥5", info.findViewById<TextView>(R.id.tv_details_adapter_fav).text.toString())
        assertEquals("月销 1520", info.findViewById<TextView>(R.id.tv_sales_volume).text.toString())

        val own = open("5001")
        waitFor("self-run detail") { own.findViewById<View>(R.id.sv_product_owner).visibility == View.VISIBLE }
        assertEquals("Bamboo Bath Towel", own.findViewById<TextView>(R.id.tv_product_name).text.toString())
        assertEquals("¥5", own.findViewById<TextView>(R.id.tv_details_adapter_fav).text.toString())
        // Self-run goods show "赠送39积分", 39 points given with the purchase.
        assertEquals("赠送39积分", own.findViewById<TextView>(R.id.tv_give_point).text.toString())
    }

    @Test
    fun favouriteNeedsSignInThenSavesAndDeletes() {
        var detail = open("5001")
        waitFor("detail") { detail.findViewById<View>(R.id.sv_product_owner).visibility == View.VISIBLE }
        detail.collect().performClick()
        // Tapping favourite while signed out starts login, and the label stays "收藏" (favourite).
        waitForStarted<LoginActivity>()
        assertEquals("收藏", detail.collect().text)

        signIn()
        // Reopens the detail after signing in, so the page works with the signed-in state.
        detail = open("5001")
        waitFor("detail") { detail.findViewById<View>(R.id.sv_product_owner).visibility == View.VISIBLE }
        detail.collect().performClick()
        waitFor("saved") { detail.collect().text == "已收藏" }
        // Listed among the favourites, and reopened from there.
        val favourites = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("favourite listed") { favourites.findViewHolderForAdapterPosition(0) != null }
        val row = favourites.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Bamboo Bath Towel", row.findViewById<TextView>(R.id.name).text)
        // Self-run goods are labelled "自营" in the favourites list.
        assertEquals("自营", row.findViewById<TextView>(R.id.tv_platform).text)
        row.performClick()
        // Tapping the favourite row starts the detail again, and it loads as saved.
        detail = Robolectric.buildActivity(ProductDetailFragment::class.java, waitForStarted<ProductDetailFragment>()).setup().get()
        waitFor("saved on reopening") { detail.collect().text == "已收藏" }
        detail.collect().performClick()
        waitFor("deleted") { detail.collect().text == "收藏" }
        // A fresh page shows the goods as not saved, so the delete reached the backend.
        detail = open("5001")
        waitFor("detail") { detail.findViewById<View>(R.id.sv_product_owner).visibility == View.VISIBLE }
        assertEquals("收藏", detail.collect().text)
    }

    @Test
    fun buyingThirdPartyGoodsAsksForAuthorisationThenOpensThePromotionLink() {
        signIn()
        val detail = open("1001", "1")
        waitFor("info section") { detail.findViewById<RecyclerView>(R.id.rv_product_detail).adapter != null }
        fun buy(): String {
            detail.findViewById<View>(R.id.tv_product_detail_buy).performClick()
            var opened: Intent? = null
            waitFor("partner page") {
                // Keeps the first ACTION_VIEW intent found. Later polls that start nothing return
                // null and leave it unchanged.
                opened = nextStartedActivity()?.takeIf { it.action == Intent.ACTION_VIEW } ?: opened
                opened != null
            }
            return opened!!.dataString!!
        }
        // Before authorisation, buy opens the authorisation link for channel 1 with the account's
        // uid.
        assertEquals("http://127.0.0.1/auth/1?uid=IV1001", buy())
        backend.authorise("13800000001", "1")
        // After authorisation the same tap opens the itemUrl extra, with the same uid appended.
        assertEquals("http://127.0.0.1/item/1001?uid=IV1001", buy())
    }

    @Test
    fun detailPicturesShowOnceWhenTheirSectionIsBoundAgain() {
        val rv = open("1001", "1").findViewById<RecyclerView>(R.id.rv_product_detail)
        waitFor("detail sections") { rv.adapter != null }
        val adapter = rv.adapter as DetailsAdapter
        // Builds a holder of the section type at position 2 directly, so the same holder can be
        // bound twice.
        val pictures = adapter.createViewHolder(rv, adapter.getItemViewType(2))
        adapter.bindViewHolder(pictures, 2)
        adapter.bindViewHolder(pictures, 2)
        // Binding the same section again must replace the pictures, not add them, so one child
        // remains.
        assertEquals(1, pictures.itemView.findViewById<ViewGroup>(R.id.ll_product_details).childCount)
    }

    @Test
    fun theBuyPopupOpensForGoodsWithoutSpecs() {
        val detail = open("5001")
        // Goods with no spec list still open the popup and show their name.
        val noGroups = BuyProductPopupWindows(detail, GoodsOwnerBeen().apply { goodsName = "Plain Mug" }, null)
        assertEquals("Plain Mug", noGroups.contentView.findViewById<TextView>(R.id.tv_goods_pop_name).text.toString())
        val emptyGroup = BuyProductPopupWindows(detail, GoodsOwnerBeen().apply { specVOList = listOf(SpecVoList()) }, null)
        // A single spec group with no values still leaves the tag list visible.
        assertEquals(View.VISIBLE, emptyGroup.rv_label.visibility)
    }
}
