/*
 * Tests the order confirmation page from goods detail through payment to the order list and order
 * detail. Two top-level helpers are also used by other test classes: saveAddress stores an address
 * through the editor, and ownOrders opens the self-run order tab. buyPopup, tag, order and
 * payResult are meant to be called in that order: open the spec popup, pick a spec, wait for the
 * page's order and pay channels, then wait for the result popup. Some tests hold one backend
 * request with backend.hold and free it with release. This lets them tap the page before its data
 * arrives.
 */
package com.xd.mallmodel.ui.fragment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayResp
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.wxapi.WXEntryActivity
import com.xd.mallmodel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Fills the address editor as a user does (the picker's first district of 成都市) and saves it. */
fun AppTest.saveAddress(edit: EditAddressFragment, name: String, tel: String, detail: String) {
    edit.findViewById<EditText>(R.id.et_address_user).setText(name)
    edit.findViewById<EditText>(R.id.et_address_tel).setText(tel)
    // Opens the city picker dialog. Its positive button accepts the picker's initial choice, which
    // later shows as 四川省 成都市 锦江区 in the order detail.
    edit.findViewById<View>(R.id.tv_address_city).performClick()
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    // Runs the main looper's pending tasks so the picked city is applied before the detail text is
    // typed.
    shadowOf(Looper.getMainLooper()).idle()
    edit.findViewById<EditText>(R.id.et_address_des).setText(detail)
    // The save button is expected to be enabled only once name, phone, city and detail are all
    // filled.
    assertTrue(edit.findViewById<View>(R.id.btCommon).isEnabled)
    edit.findViewById<View>(R.id.btCommon).performClick()
    // The editor finishing is the sign that the save went through.
    waitFor("address saved") { edit.isFinishing }
}

/** The views of the self-run tab of the order list, once its orders are loaded. */
fun AppTest.ownOrders(intent: Intent): View {
    val list = Robolectric.buildActivity(OrderListFragment::class.java, intent).setup().get()
    // single() fails if the list activity holds no OrderListOwnerFragment, or more than one.
    val tab = list.supportFragmentManager.fragments.filterIsInstance<OrderListOwnerFragment>().single()
    // The elvis operator binds tighter than the comparison, so a missing view, list or adapter
    // counts as 0 rows. The helper therefore returns only once the tab shows at least one order.
    waitFor("own orders") { tab.view?.findViewById<RecyclerView>(R.id.lv)?.adapter?.itemCount ?: 0 > 0 }
    return tab.requireView()
}

class MakeSureOrderFragmentTest : AppTest() {
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Returns the controller rather than the activity, so tests can drive the page's lifecycle or
     * destroy it.
     */
    private fun order(intent: Intent): ActivityController<MakeSureOrderFragment> {
        val c = Robolectric.buildActivity(MakeSureOrderFragment::class.java, intent).setup()
        waitFor("order and pay channels") {
            // A non-empty product name shows the order has loaded, and a non-empty adapter shows
            // the pay channels have loaded. Both are needed before pay can act.
            text(c.get().window.decorView, R.id.tv_make_sure_product_name).isNotEmpty() &&
                    c.get().findViewById<RecyclerView>(R.id.rvPaymentMethod).adapter!!.itemCount > 0
        }
        return c
    }

    private fun payResult(): View {
        // Other popups, such as the spec popup, can be the latest one too, so only a showing popup
        // with a confirm button counts.
        waitFor("pay result popup") { latestPopup()?.isShowing == true && latestPopup()!!.contentView.findViewById<View>(R.id.tvConfirm) != null }
        return latestPopup()!!.contentView
    }

    /** Opens the self-run goods' detail, taps buy and returns the spec popup's view. */
    private fun buyPopup(goodsId: String): View {
        // The intent carries only goodsId, without cid, which opens the self-run kind of detail.
        val detail = Robolectric.buildActivity(ProductDetailFragment::class.java,
            Intent(app, ProductDetailFragment::class.java).putExtra("goodsId", goodsId)).setup().get()
        // The self-run section becomes visible once the goods have loaded, and only then does buy
        // open the spec popup.
        waitFor("goods detail") { detail.findViewById<View>(R.id.sv_product_owner).visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.tv_product_detail_buy).performClick()
        val popup = latestPopup()!!.contentView
        waitFor("spec tags") { popup.findViewById<RecyclerView>(R.id.rv_label).childCount > 0 }
        return popup
    }

    private fun tag(popup: View, i: Int) =
        (popup.findViewById<RecyclerView>(R.id.rv_label).getChildAt(0).findViewById<android.view.ViewGroup>(R.id.tfl_spec_vo)).getChildAt(i)

    @Test
    fun orderPlacedFromProductDetailShowsInTheListAndDetail() {
        signIn()
        val popup = buyPopup("5001")
        tag(popup, 1).performClick()
        popup.findViewById<View>(R.id.ll_add).performClick()
        popup.findViewById<View>(R.id.bt_buy_cur).performClick()
        val c = order(waitForStarted<MakeSureOrderFragment>())
        val page = c.get().window.decorView
        // Two of the chosen spec cost ¥93.00 in all. The order list test buys the same goods twice
        // without choosing a spec and pays ¥73.00.
        assertEquals("¥93.00", text(page, R.id.tv_make_sure_product_real))

        page.findViewById<View>(R.id.ll_add_order_address).performClick()
        val edit = Robolectric.buildActivity(EditAddressFragment::class.java, waitForStarted<EditAddressFragment>()).setup().get()
        saveAddress(edit, "Li Lei", "13900000002", "Tianfu Road 1")
        // Takes the page through pause and resume, as happens when the editor closes over it. The
        // new address is checked only after this.
        c.pause().stop().start().resume()
        waitFor("address on the order") { text(page, R.id.tv_make_sure_address_name) == "Li Lei" }

        // Sets the result status PayTask gives for the next payment.
        PayTask.nextResultStatus = "9000"
        page.findViewById<View>(R.id.btn_make_sure_pay).performClick()
        val result = payResult()
        // The popup asks "是否支付成功？" (was the payment successful?).
        assertEquals("是否支付成功？", text(result, R.id.tvContent))
        // Marks the order's trade as paid before confirm is tapped, so the order list that opens
        // next already lists it.
        backend.notifyPaid(backend.unpaidTrades().single())
        result.findViewById<View>(R.id.tvConfirm).performClick()
        val listIntent = waitForStarted<OrderListFragment>()
        // curPos 1 is the position the list opens on after paying.
        assertEquals(1, listIntent.getIntExtra("curPos", 0))
        val rows = ownOrders(listIntent).findViewById<RecyclerView>(R.id.lv)
        assertEquals(1, rows.adapter!!.itemCount)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("实付：¥93.00", text(row, R.id.tv_item_order_owner_pay))

        row.performClick()
        val detail = Robolectric.buildActivity(OrderDetailFragment::class.java, waitForStarted<OrderDetailFragment>()).setup().get()
        waitFor("order detail") { text(detail.window.decorView, R.id.tv_order_detail_deliver_name) == "Li Lei" }
        // The district comes from the picker's initial choice in saveAddress.
        assertEquals("四川省 成都市 锦江区 Tianfu Road 1", text(detail.window.decorView, R.id.tv_order_detail_deliver_address))
        // The spec chosen by tag 1 and a quantity of 2.
        assertEquals("90x180  数量：2", text(detail.window.decorView, R.id.tv_order_detail_goods_spec))
        val rowsText = detail.findViewById<android.view.ViewGroup>(R.id.ll_Order_detail_content).let { g ->
            (0 until g.childCount).map { text(g.getChildAt(it), R.id.tv_order_content_title) + text(g.getChildAt(it), R.id.tv_order_content_value) }
        }
        // Passes the rows as the failure message, so a mismatch shows what the page listed.
        assertTrue(rowsText.toString(), "合计¥93.00" in rowsText)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun specChoiceQuantityAndNoAddressYet() {
        signIn()
        val popup = buyPopup("5002")
        assertEquals("¥88.00", text(popup, R.id.tv_goods_pop_price))
        popup.findViewById<View>(R.id.ll_sub).performClick()
        // Minus at a count of 1 leaves it at 1.
        assertEquals("1", text(popup, R.id.tv_product_pop_count))
        tag(popup, 1).performClick()
        // The second value of the first spec changes the unit price from ¥88.00 to ¥168.00.
        assertEquals("¥168.00", text(popup, R.id.tv_goods_pop_price))
        popup.findViewById<View>(R.id.ll_add).performClick()
        popup.findViewById<View>(R.id.bt_buy_cur).performClick()
        val intent = waitForStarted<MakeSureOrderFragment>()
        // Spec ids go to the order page as a JSON array text, and the count goes as a string.
        assertEquals("[\"50022\"]", intent.getStringExtra("specIds"))
        assertEquals("2", intent.getStringExtra("goodsCount"))
        val page = order(intent).get().window.decorView
        // ¥336.00 = 2 × ¥168.00.
        assertEquals("¥336.00", text(page, R.id.tv_make_sure_product_real))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_add_order_address).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_order_address).visibility)
        // Without an address the pay button shows the grey the code gives it.
        val pay = page.findViewById<View>(R.id.btn_make_sure_pay)
        val button = Bitmap.createBitmap(pay.width, pay.height, Bitmap.Config.ARGB_8888).also { pay.draw(Canvas(it)) }
        // Samples a pixel inside the button's edge to check its colour.
        assertEquals(0xFFDFDFDF.toInt(), button.getPixel(2, 2))
        // Every pay channel is a row of the page, with no scrolling inside the list.
        val channels = page.findViewById<RecyclerView>(R.id.rvPaymentMethod)
        // The second row must end within the list's height, so both channels are shown without
        // scrolling.
        waitFor("both pay channels") { channels.childCount == 2 && channels.getChildAt(1).bottom <= channels.height }
        page.findViewById<View>(R.id.btn_make_sure_pay).performClick()
        // Without an address, tapping pay creates no trade.
        assertTrue(backend.unpaidTrades().isEmpty())
    }

    @Test
    fun unpaidAndPaidOutcomes() {
        signIn()
        // Saves an address first, so the order page has one and pay can go ahead.
        saveAddress(Robolectric.buildActivity(EditAddressFragment::class.java).setup().get(), "Han Mei", "13900000003", "Jinli 8")
        val intent = Intent(app, MakeSureOrderFragment::class.java).putExtra("goodsId", "5003")
            .putExtra("specIds", "[\"50031\"]").putExtra("goodsCount", "1").putExtra("hasCoupon", true)
        // Alipay cannot be reached: the payment stays unpaid and so does the order.
        val alipay = order(intent)
        // Channel row 0 is selected when no row is tapped; the test's own comment names it Alipay.
        alipay.get().findViewById<View>(R.id.btn_make_sure_pay).performClick()
        payResult().findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(alipay.get().isFinishing)
        // Destroys the first page before a second page for the same intent is opened.
        alipay.pause().stop().destroy()
        assertEquals(1, backend.unpaidTrades().size)

        // WeChat Pay: WeChat answers paid through the entry activity and its notice reaches the backend.
        val wx = order(intent).get()
        // Row 1 selects WeChat Pay.
        wx.findViewById<RecyclerView>(R.id.rvPaymentMethod).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        wx.findViewById<View>(R.id.btn_make_sure_pay).performClick()
        // Two unpaid trades means the WeChat payment has created its own trade next to the Alipay
        // one.
        waitFor("WeChat order") { backend.unpaidTrades().size == 2 }
        // Delivers WeChat's reply with errCode 0 through the entry activity, which brings up the
        // result popup.
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0 })
        payResult().findViewById<View>(R.id.tvConfirm).performClick()
        // Index 1 is the second trade created, the WeChat one.
        backend.notifyPaid(backend.unpaidTrades()[1])
        // Only the paid order is listed; the Alipay one is still waiting for its payment.
        assertEquals(1, ownOrders(waitForStarted<OrderListFragment>()).findViewById<RecyclerView>(R.id.lv).adapter!!.itemCount)
        assertEquals(1, backend.unpaidTrades().size)
    }

    /** The order page of one Glass Tea Mug, as the detail opens it. */
    private fun mug() = Intent(app, MakeSureOrderFragment::class.java).putExtra("goodsId", "5003")
        .putExtra("specIds", "[\"50031\"]").putExtra("goodsCount", "1")

    @Test
    fun payTappedBeforeTheOrderArrivesDoesNothing() {
        signIn()
        saveAddress(Robolectric.buildActivity(EditAddressFragment::class.java).setup().get(), "Han Mei", "13900000003", "Jinli 8")
        // Holds the order request, so the page has no order yet when pay is tapped.
        backend.hold("POST order/confirmOrder")
        val page = Robolectric.buildActivity(MakeSureOrderFragment::class.java, mug()).setup().get()
        page.findViewById<View>(R.id.btn_make_sure_pay).performClick()
        backend.release("POST order/confirmOrder")
        waitFor("order") { text(page.window.decorView, R.id.tv_make_sure_address_name) == "Han Mei" }
        // The early tap did nothing, and it was not carried out once the order arrived.
        assertTrue(backend.unpaidTrades().isEmpty())
    }

    @Test
    fun addressTappedBeforeTheOrderArrivesDoesNothing() {
        signIn()
        saveAddress(Robolectric.buildActivity(EditAddressFragment::class.java).setup().get(), "Han Mei", "13900000003", "Jinli 8")
        backend.hold("POST order/confirmOrder")
        val page = Robolectric.buildActivity(MakeSureOrderFragment::class.java, mug()).setup().get()
        // A tap on the address row before the order arrives does nothing.
        page.findViewById<View>(R.id.ll_order_address).performClick()
        backend.release("POST order/confirmOrder")
        waitFor("order") { text(page.window.decorView, R.id.tv_make_sure_address_name) == "Han Mei" }
        page.findViewById<View>(R.id.ll_order_address).performClick()
        // Once loaded, the same row opens the editor for the saved address, with id "1".
        assertEquals("1", waitForStarted<EditAddressFragment>().getStringExtra("addressId"))
    }

    @Test
    fun payTappedBeforeThePayChannelsArriveDoesNothing() {
        signIn()
        saveAddress(Robolectric.buildActivity(EditAddressFragment::class.java).setup().get(), "Han Mei", "13900000003", "Jinli 8")
        // Holds the pay channel list, so the page has its order and address but no channel when
        // pay is tapped.
        backend.hold("POST goods/paychannel/{}/list")
        val page = Robolectric.buildActivity(MakeSureOrderFragment::class.java, mug()).setup().get()
        waitFor("order") { text(page.window.decorView, R.id.tv_make_sure_address_name) == "Han Mei" }
        page.findViewById<View>(R.id.btn_make_sure_pay).performClick()
        backend.release("POST goods/paychannel/{}/list")
        waitFor("pay channels") { page.findViewById<RecyclerView>(R.id.rvPaymentMethod).adapter!!.itemCount == 2 }
        // Even after both channels arrive, the early tap has created no trade.
        assertTrue(backend.unpaidTrades().isEmpty())
    }
}
