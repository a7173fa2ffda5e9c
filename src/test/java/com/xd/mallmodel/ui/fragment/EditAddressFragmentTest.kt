package com.xd.mallmodel.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.xd.liemoneylife.AppTest
import com.xd.mallmodel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric

class EditAddressFragmentTest : AppTest() {
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** The order page of goods 5003 once loaded: it shows the user's address, if any. */
    private fun orderPage() = Robolectric.buildActivity(MakeSureOrderFragment::class.java,
        Intent(app, MakeSureOrderFragment::class.java).putExtra("goodsId", "5003").putExtra("specIds", "[\"50031\"]")
            .putExtra("goodsCount", "1")).setup().get().also { p ->
        waitFor("order") { text(p.window.decorView, R.id.tv_make_sure_product_name).isNotEmpty() }
    }

    @Test
    fun addingAnAddressFromTheOrderPage() {
        signIn()
        orderPage().findViewById<View>(R.id.ll_add_order_address).performClick()
        val edit = Robolectric.buildActivity(EditAddressFragment::class.java, waitForStarted<EditAddressFragment>()).setup().get()
        assertFalse(edit.findViewById<View>(R.id.btCommon).isEnabled)
        saveAddress(edit, "Li Lei", "13900000002", "Tianfu Road 1")
        val page = orderPage().window.decorView
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_order_address).visibility)
        assertEquals("13900000002", text(page, R.id.tv_make_sure_address_mobile))
        assertEquals("四川省 成都市 锦江区 Tianfu Road 1", text(page, R.id.tv_make_sure_address_des))
    }

    @Test
    fun editingAnExistingAddressUpdatesIt() {
        signIn()
        saveAddress(Robolectric.buildActivity(EditAddressFragment::class.java).setup().get(), "Li Lei", "13900000002", "Tianfu Road 1")
        orderPage().findViewById<View>(R.id.ll_order_address).performClick()
        val intent = waitForStarted<EditAddressFragment>()
        val edit = Robolectric.buildActivity(EditAddressFragment::class.java, intent).setup().get()
        waitFor("stored address") { text(edit.window.decorView, R.id.et_address_user) == "Li Lei" }
        assertEquals("四川省-成都市-锦江区", text(edit.window.decorView, R.id.et_address_city))
        edit.findViewById<EditText>(R.id.et_address_des).setText("Kuanzhai Alley 2")
        edit.findViewById<View>(R.id.btCommon).performClick()
        waitFor("address saved") { edit.isFinishing }
        // Still one address, now with the new street.
        val page = orderPage().window.decorView
        assertEquals(intent.getStringExtra("addressId"), "1")
        assertEquals("四川省 成都市 锦江区 Kuanzhai Alley 2", text(page, R.id.tv_make_sure_address_des))
    }
}
