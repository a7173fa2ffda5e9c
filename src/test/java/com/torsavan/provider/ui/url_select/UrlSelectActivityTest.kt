/*
 * Drives the address-picking screen against the stub backend that AppTest starts. It checks the
 * shown current address, then taps the sixth row, then expects that address stored as DEBUG_URL
 * and taken up by RetrofitManager's base URL. Confirming finishes the screen.
 */
package com.torsavan.provider.ui.url_select

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import client.torsavan_overseas.base.ext.getParamDao
import client.torsavan_overseas.base.net.RetrofitManager
import com.torsavan.provider.R
import com.xd.liemoneylife.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class UrlSelectActivityTest : AppTest() {
    @Test
    fun aTappedAddressBecomesTheBackendOfBothClients() {
        val screen = Robolectric.buildActivity(UrlSelectActivity::class.java).setup().get()
        assertEquals("当前地址：${backend.url()}", screen.findViewById<TextView>(R.id.tvCurrentUrl).text.toString())
        val list = screen.findViewById<RecyclerView>(R.id.lv)
        // The row may sit below the visible area, so it is scrolled in and the loop waits for its
        // holder to be bound before the click.
        list.scrollToPosition(5)
        waitFor("address list") { list.findViewHolderForAdapterPosition(5) != null }
        list.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        assertEquals("http://alpha.test-host.example/", getParamDao().getValue("DEBUG_URL"))
        assertEquals("http://alpha.test-host.example/", RetrofitManager.getInstance().baseUrl)
        screen.findViewById<TextView>(R.id.tvSelectUrlSure).performClick()
        assertTrue(screen.isFinishing)
    }
}
