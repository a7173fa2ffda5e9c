/*
 * Tests the order detail page. An address is saved, the backend places one order of two units of
 * goods 5003, and the page is opened by that order number. The test then checks its status,
 * receiver and money rows.
 */
package com.xd.mallmodel.ui.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.xd.liemoneylife.AppTest
import com.xd.mallmodel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class OrderDetailFragmentTest : AppTest() {
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun detailShowsReceiverGoodsAndMoney() {
        signIn()
        saveAddress(Robolectric.buildActivity(EditAddressFragment::class.java).setup().get(), "Li Lei", "13900000002", "Tianfu Road 1")
        // Places the order for the signed-in account: goods 5003, two units, timed now. It returns
        // the order number.
        val orderNo = backend.buy("13800000001", "5003", 2, System.currentTimeMillis())
        val detail = Robolectric.buildActivity(OrderDetailFragment::class.java,
            Intent(app, OrderDetailFragment::class.java).putExtra("orderNo", orderNo)).setup().get().window.decorView
        // The order number showing means the detail has loaded.
        waitFor("order detail") { text(detail, R.id.tv_order_detail_no) == "订单编号：$orderNo" }
        // A newly placed order shows "待发货" (awaiting shipment), and the page has no express
        // section.
        assertEquals("待发货", text(detail, R.id.tv_order_detail_status_title))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.ll_express_info).visibility)
        assertEquals("Li Lei 13900000002 四川省 成都市 锦江区 Tianfu Road 1", listOf(R.id.tv_order_detail_deliver_name,
            R.id.tv_order_detail_deliver_mobile, R.id.tv_order_detail_deliver_address).joinToString(" ") { text(detail, it) })
        assertEquals("商品总价：¥50.00", text(detail, R.id.tv_order_detail_goods_money))
        val rows = detail.findViewById<ViewGroup>(R.id.ll_Order_detail_content)
        // The rows add up as ¥50.00 goods, ¥0.00 coupon and 6.00 freight, giving ¥56.00. The
        // payment way is ALIPAY.
        assertEquals(listOf("优惠券-¥0.00", "运费6.00", "合计¥56.00", "支付方式ALIPAY"), (0..3).map {
            text(rows.getChildAt(it), R.id.tv_order_content_title) + text(rows.getChildAt(it), R.id.tv_order_content_value) })
    }
}
