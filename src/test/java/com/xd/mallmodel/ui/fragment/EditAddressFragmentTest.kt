/*
 * Tests the address editor through the order page of goods 5003. The tests add an address from an
 * order that has none, edit the stored address, check that the presenter reports an update, and
 * check the backend's answer when no region is chosen. orderPage builds a fresh order page on each
 * call and waits for it to load, so each page shows the address as the backend holds it at that
 * moment. Each test signs in first, because the addresses belong to the user.
 */
package com.xd.mallmodel.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.torsavan.provider.been.http.AddressHttpBean
import com.xd.liemoneylife.AppTest
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.AddressBeen
import com.xd.mallmodel.mvp.editaddress.EditAddressPresenter
import com.xd.mallmodel.mvp.editaddress.EditAddressView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import java.lang.ref.Reference

class EditAddressFragmentTest : AppTest() {
    /**
     * Reads a text view's text as a String, looked up under any view.
     */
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
        // The save button starts disabled on an empty form.
        assertFalse(edit.findViewById<View>(R.id.btCommon).isEnabled)
        saveAddress(edit, "Li Lei", "13900000002", "Tianfu Road 1")
        // A new order page is built to read what the backend now holds.
        val page = orderPage().window.decorView
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_order_address).visibility)
        assertEquals("13900000002", text(page, R.id.tv_make_sure_address_mobile))
        // The order page joins province, city and district with spaces and then adds the street,
        // while the editor joins the region with dashes.
        assertEquals("四川省 成都市 锦江区 Tianfu Road 1", text(page, R.id.tv_make_sure_address_des))
    }

    @Test
    fun editingAnExistingAddressUpdatesIt() {
        signIn()
        // One address is stored first, so tapping the order's address opens the editor for that
        // address.
        saveAddress(Robolectric.buildActivity(EditAddressFragment::class.java).setup().get(), "Li Lei", "13900000002", "Tianfu Road 1")
        orderPage().findViewById<View>(R.id.ll_order_address).performClick()
        val intent = waitForStarted<EditAddressFragment>()
        val edit = Robolectric.buildActivity(EditAddressFragment::class.java, intent).setup().get()
        // The editor fills its fields from the stored address after it starts, so the test waits
        // for the name.
        waitFor("stored address") { text(edit.window.decorView, R.id.et_address_user) == "Li Lei" }
        assertEquals("四川省-成都市-锦江区", text(edit.window.decorView, R.id.et_address_city))
        edit.findViewById<EditText>(R.id.et_address_des).setText("Kuanzhai Alley 2")
        edit.findViewById<View>(R.id.btCommon).performClick()
        // The editor finishes once the save is answered.
        waitFor("address saved") { edit.isFinishing }
        // Still one address, now with the new street.
        val page = orderPage().window.decorView
        // The editor was opened for address 1, and the order page now shows that address with the
        // new street.
        assertEquals(intent.getStringExtra("addressId"), "1")
        assertEquals("四川省 成都市 锦江区 Kuanzhai Alley 2", text(page, R.id.tv_make_sure_address_des))
    }

    @Test
    fun anUpdateIsReportedAsAnUpdate() {
        signIn()
        saveAddress(Robolectric.buildActivity(EditAddressFragment::class.java).setup().get(), "Li Lei", "13900000002", "Tianfu Road 1")
        // The view records, in order, each callback the presenter makes.
        val calls = mutableListOf<String>()
        val view = object : EditAddressView {
            override fun addOneShippingAddressV() { calls += "add" }
            override fun updOneShippingAddressV() { calls += "update" }
            override fun findAllShippingAddressV(addressBeen: AddressBeen) {}
            override fun findOneShippingAddressV(addressBeen: AddressBeen) {}
        }
        // The presenter is driven directly with an update for the saved address. It is given a
        // fresh editor activity and the view above.
        EditAddressPresenter().apply { attach(view) }.updOneShippingAddressP(Robolectric.buildActivity(EditAddressFragment::class.java).setup().get(),
            AddressHttpBean("Li Lei", "13900000002", "四川省", "成都市", "锦江区", "Kuanzhai Alley 2", true, "1"))
        waitFor("update answered") { calls.isNotEmpty() }
        // Exactly one callback is expected, and it must be the update, not an add.
        assertEquals(listOf("update"), calls)
        // The presenter holds its view weakly.
        Reference.reachabilityFence(view)
    }

    @Test
    fun savingANewAddressWithNoRegionChosenShowsWhatIsMissing() {
        // A brand-new address is saved with name, phone and street filled in, but no region is
        // chosen.
        signIn()
        val edit = Robolectric.buildActivity(EditAddressFragment::class.java).setup().get()
        edit.findViewById<EditText>(R.id.et_address_user).setText("Li Lei")
        edit.findViewById<EditText>(R.id.et_address_tel).setText("13900000002")
        edit.findViewById<EditText>(R.id.et_address_des).setText("Tianfu Road 1")
        allowToast()
        edit.findViewById<View>(R.id.btCommon).performClick()
        // The save is sent without a region, and the missing-address toast comes from the
        // backend's answer.
        waitFor("the backend's answer") { ShadowToast.getTextOfLatestToast() == "请填写完整的收货地址" }
        // After the error the editor stays open.
        assertFalse(edit.isFinishing)
    }
}
