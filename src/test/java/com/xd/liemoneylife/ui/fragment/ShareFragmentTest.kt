/*
 * Drives the share tab of the main screen. Bottom-bar tab 2 hosts a ShareFragment whose child
 * fragments are ShareListFragment pages, one per share type, each told apart by its cid argument.
 * The first test reads the cid 1 list, copies a post, opens the post's goods and then switches to
 * the cid 2 list. The second test checks paging. Every lookup goes through main, so openShareTab
 * must run first.
 */
package com.xd.liemoneylife.ui.fragment

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.google.android.material.tabs.TabLayout
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.R
import com.xd.liemoneylife.ui.activity.MainActivity
import com.xd.mallmodel.ui.fragment.ProductDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class ShareFragmentTest : AppTest() {
    private lateinit var main: MainActivity

    private fun openShareTab() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationBar>(R.id.navigationBar).selectTab(2)
    }

    /** The share tab's pages, which it hosts as its own children. */
    private fun pages() = main.supportFragmentManager.fragments.filterIsInstance<ShareFragment>().flatMap { it.childFragmentManager.fragments }

    /**
     * Finds the child page whose cid argument matches, and returns that page's RecyclerView.
     */
    private fun list(cid: String) = pages()
        .first { it is ShareListFragment && it.arguments?.getString("cid") == cid }.requireView().findViewById<RecyclerView>(R.id.lv)

    @Test
    fun shareTabListsPostsToCopyAndOpenTheirGoods() {
        openShareTab()
        // The list and the row are looked up again on each call instead of keeping a view.
        fun row(cid: String, i: Int) = list(cid).findViewHolderForAdapterPosition(i)!!.itemView
        fun contents(cid: String) = (0 until list(cid).adapter!!.itemCount).map { row(cid, it).findViewById<TextView>(R.id.tv_share_content).text.toString() }
        // The any check runs first because list throws from first() until such a page exists.
        waitFor("hot posts") { pages().any { it is ShareListFragment } && list("1").adapter!!.itemCount > 0 }
        assertEquals(listOf("Cold lemon tea for the whole week.", "One pan for every dish."), contents("1"))

        // Copying puts exactly the post's text on the clipboard.
        row("1", 0).findViewById<View>(R.id.tv_share_copy).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("Cold lemon tea for the whole week.", clip.getItemAt(0).text.toString())
        // The goods button starts the product detail with the post's goods id and its share type
        // as cid; post 0 of cid 1 leads to goods 1003 with cid 1.
        row("1", 0).findViewById<View>(R.id.tv_share_goods).performClick()
        val detail = waitForStarted<ProductDetailFragment>()
        assertEquals("1003", detail.getStringExtra("goodsId"))
        assertEquals("1", detail.getStringExtra("cid"))

        // Selecting type tab 1 brings up the cid 2 page, which loads its own posts.
        main.findViewById<TabLayout>(R.id.tl_share_type).getTabAt(1)!!.select()
        waitFor("copy library") { list("2").adapter!!.itemCount > 0 }
        assertEquals(listOf("A crunchy snack for the afternoon break.", "Carry everything in one tote."), contents("2"))
    }

    @Test
    fun aFullPageIsFollowedByTheNextBelowIt() {
        // Adding 23 to the two posts of cid 1 gives 25: a full first page of 20, then 5 more after
        // the pull-up.
        backend.addCopies("hairs", "id", "1", 23)
        openShareTab()
        waitFor("first page") { pages().any { it is ShareListFragment } && list("1").adapter!!.itemCount == 20 }
        // The pull-up is issued only once exactly 20 rows show. It needs both the page's refresh
        // layout and its list.
        pullUp(pages().first { it is ShareListFragment }.requireView().findViewById(R.id.refresh), list("1"))
        waitFor("both pages") { list("1").adapter!!.itemCount == 25 }
    }
}
