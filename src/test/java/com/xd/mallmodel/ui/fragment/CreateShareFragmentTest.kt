/*
 * Tests the share screen that is reached from a goods detail. It covers the share text built from
 * the goods' prices, coupon, cash back and invite code, copying that text, saving the poster as an
 * image, and choosing pictures. openShare builds the detail, waits for it to load, taps share and
 * builds the share screen from the intent that was started. The poster test decodes the saved file
 * and checks it by the colours of its pixels.
 */
package com.xd.mallmodel.ui.fragment

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xd.liemoneylife.AppTest
import com.xd.mallmodel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

class CreateShareFragmentTest : AppTest() {
    /** Opens the goods' detail, taps share and waits for the share text. */
    private fun openShare(goodsId: String, cid: String? = null): CreateShareFragment {
        // A null cid still goes in as an extra, for goods that are opened without one.
        val detail = Robolectric.buildActivity(ProductDetailFragment::class.java,
            Intent(app, ProductDetailFragment::class.java).putExtra("goodsId", goodsId).putExtra("cid", cid)).setup().get()
        // Either signal counts, so the wait works whether the detail fills its detail list or
        // shows its sv_product_owner view.
        waitFor("goods detail") {
            (detail.findViewById<RecyclerView>(R.id.rv_product_detail).adapter?.itemCount ?: 0) > 0 ||
                    detail.findViewById<View>(R.id.sv_product_owner).visibility == View.VISIBLE
        }
        detail.findViewById<View>(R.id.tv_product_detail_share).performClick()
        val share = Robolectric.buildActivity(CreateShareFragment::class.java, waitForStarted<CreateShareFragment>()).setup().get()
        // The share text is filled after the screen starts, so reads wait until it is non-empty.
        waitFor("share text") { text(share).isNotEmpty() }
        return share
    }

    private fun text(share: CreateShareFragment) = share.findViewById<EditText>(R.id.tie_share_input).text.toString()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sharingAProductCopiesItsTextAndSavesThePoster() {
        // The signed-in profile's invite code, IV1001 here, is appended to the link and also given
        // on its own line.
        signInWithProfile()
        val share = openShare("1001", "1")
        // Worked example for goods 1001: sale price 19.90, after-coupon price 14.90 and cash back
        // 1.20, with the final price equal to the after-coupon price. Only the part before the "
        // ---" separator is compared.
        assertEquals("Crispy Rice Cracker\n 【在售价】￥19.90\n 【券后价】￥14.90\n 【打开花香生活】再返还￥1.20\n" +
                " 【到手价】只要¥14.90\n 【抢购链接】http://127.0.0.1/item/1001?inviteCode=IV1001\n 【登录邀请码】IV1001\n",
            text(share).substringBefore("  ---"))
        share.findViewById<View>(R.id.tv_share_copy_btn).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The clip holds the whole text, trimmed, including what follows the separator.
        assertEquals(text(share).trim(), clip.getItemAt(0).text.toString())

        // The poster of goods with a name longer than one line.
        val poster2003 = openShare("2003", "2")
        poster2003.findViewById<View>(R.id.ll_save_pic_share).performClick()
        // Saving is finished when the saved toast shows.
        waitFor("saved poster") { ShadowToast.getTextOfLatestToast() == "图片已保存到相册" }
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "LieMoneyLife")
        // There must be exactly one non-empty file, and single() below also needs it to be the
        // folder's only file.
        assertEquals(1, dir.listFiles()!!.count { it.length() > 0 })
        // The prices, coupon and cash back are drawn in the poster's red (#ED2860).
        val poster = dir.listFiles()!!.single().readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val pixels = IntArray(poster.width * poster.height).also { poster.getPixels(it, 0, poster.width, 0, 0, poster.width, poster.height) }
        // A pixel counts when its red channel is above 180 and its blue is more than 20 above its
        // green; #ED2860 passes. More than 100 such pixels are required.
        assertTrue(pixels.count { Color.red(it) > 180 && Color.blue(it) > Color.green(it) + 20 } > 100)
        // The name (#333333, the poster's only dark text) is drawn on two lines: two bands of rows with dark pixels.
        val darkRows = (0 until poster.height).map { y -> (0 until poster.width).any { x -> Color.red(pixels[y * poster.width + x]) < 0x60 } }
        // Each light row followed by a dark one starts a band, and two bands must be found.
        assertEquals(2, darkRows.zipWithNext().count { (above, row) -> !above && row })
    }

    @Test
    fun couponLineFollowsTheGoodsAndChosenPicturesAreCounted() {
        signInWithProfile()
        // Goods 5001's text has an after-coupon line of 39.00.
        assertTrue(" 【券后价】￥39.00\n" in text(openShare("5001")))
        val share = openShare("5003")
        assertFalse("券后价" in text(share))
        // Goods 5003 has no coupon line but has a download link line.
        assertTrue(" 【下载链接】https://shop.example/location.html\n" in text(share))

        val pictures = share.findViewById<RecyclerView>(R.id.rv_create_share)
        val count = share.findViewById<TextView>(R.id.tv_cur_choice_num)
        fun tap(position: Int) =
            pictures.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iv_share_choice_status).performClick()
        // Goods 5003 offers three pictures to choose from.
        assertEquals(3, pictures.adapter!!.itemCount)
        tap(0) // the poster stays chosen
        assertEquals("已选择1张图片", count.text.toString())
        // Tapping 1 and 2 chooses them, for 3 in all; tapping 1 again unchooses it, leaving 2.
        tap(1)
        tap(2)
        assertEquals("已选择3张图片", count.text.toString())
        tap(1)
        assertEquals("已选择2张图片", count.text.toString())
    }
}
