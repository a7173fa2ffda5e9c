/*
 * Opens AboutUsActivity, waits for the company name to appear, then checks the slogan and that the
 * contact text includes the phone number.
 */
package com.selvelix.usermodule.ui.setting

import android.widget.TextView
import com.selvelix.usermodule.R
import com.selvelix.usermodule.activities.AboutUsActivity
import com.xd.liemoneylife.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AboutUsFragmentTest : AppTest() {
    @Test
    fun showsTheCompany() {
        val screen = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // The ?. on findViewById lets the wait poll before the name view exists. The lookups after
        // it run only once it has appeared.
        waitFor("about us") { screen.findViewById<TextView>(R.id.name)?.text.toString() == "Sample Shop" }
        assertEquals("Shop and save", screen.findViewById<TextView>(R.id.ad_words).text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.tv_contact).text.contains("400-100-2000"))
    }
}
