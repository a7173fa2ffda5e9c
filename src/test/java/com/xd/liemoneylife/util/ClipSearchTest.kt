/*
 * Tests the clipboard search that is offered at launch. Text put on the clipboard is read when
 * MainActivity gains window focus and shown in a popup, and the clipboard is left holding an empty
 * clip. When the text matches goods, the popup shows the goods' name with a search-more button and
 * an open button. When it matches nothing, the popup shows the text itself with a search button.
 * Each launchWithClip call sets the clipboard and the needSearchClip flag afresh.
 */
package com.xd.liemoneylife.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import client.torsavan_overseas.base.ext.getParamDao
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torsavan.provider.been.json.GoodsBeen
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.R
import com.xd.liemoneylife.ui.activity.MainActivity
import com.xd.mallmodel.ui.activity.SearchMallActivity
import com.xd.mallmodel.ui.fragment.ProductDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class ClipSearchTest : AppTest() {
    private fun launchWithClip(text: String): TextView {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", text))
        getParamDao().setBooleanValue("needSearchClip", true) // as each launch's splash screen sets it
        // Without the focus change the clipboard is not read.
        Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true) // the window gets the focus, as on a device
        // The test needs both a showing popup and its name view before the name can be read.
        waitFor("guess-you-like popup") {
            latestPopup()?.isShowing == true && latestPopup()!!.contentView.findViewById<TextView>(R.id.tv_product_name) != null
        }
        // Once the launch has read the clip, an empty clip is all that is left.
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
        return latestPopup()!!.contentView.findViewById(R.id.tv_product_name)
    }

    @Test
    fun copiedGoodsNameIsOfferedAndCopiedTextIsSearched() {
        // "salt chips" matches one goods, so the popup shows that goods' full name rather than the
        // clip.
        val name = launchWithClip("salt chips")
        assertEquals("Sea Salt Chips", name.text.toString())
        // Search-more opens the mall search, whose results hold only that one match.
        latestPopup()!!.contentView.findViewById<TextView>(R.id.btSearchMore).performClick()
        val search = Robolectric.buildActivity(SearchMallActivity::class.java, waitForStarted<SearchMallActivity>()).setup().get()
        @Suppress("UNCHECKED_CAST")
        val list = search.findViewById<RecyclerView>(R.id.lv).adapter as BaseQuickAdapter<GoodsBeen, *>
        waitFor("search results") { list.data.map { it.goodsName } == listOf("Sea Salt Chips") }

        // The same clip can be offered again because the clipboard and the flag are both set anew.
        launchWithClip("salt chips")
        // The open button starts the detail of the matched goods, goods 1002.
        latestPopup()!!.contentView.findViewById<TextView>(R.id.btCommon).performClick()
        assertEquals("1002", waitForStarted<ProductDetailFragment>().getStringExtra("goodsId"))

        // With no match the popup echoes the clip, and its search button passes that text on as
        // searchString.
        assertEquals("no such thing", launchWithClip("no such thing").text.toString())
        latestPopup()!!.contentView.findViewById<TextView>(R.id.tv_search).performClick()
        assertEquals("no such thing", waitForStarted<SearchMallActivity>().getStringExtra("searchString"))
    }
}
