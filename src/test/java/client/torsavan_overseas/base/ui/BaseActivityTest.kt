/*
 * Launches MainActivity under Robolectric locale qualifiers. It checks that the first launch
 * stores the system language and country in the parameter store, and that later launches apply the
 * stored language instead of the system one.
 */
package client.torsavan_overseas.base.ui

import client.torsavan_overseas.base.ext.getParamDao
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.util.Locale

class BaseActivityTest : AppTest() {
    @Test
    @Config(qualifiers = "ja-rJP")
    fun theFirstScreenStoresTheSystemLanguageAndLaterScreensApplyTheStoredOne() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals("ja", getParamDao().getValue("languageSystem"))
        assertEquals("JP", getParamDao().getValue("country"))

        // Overwriting the stored language before a second launch shows that the stored value wins
        // over the ja-JP system locale. The stored "vi" is applied as Locale vi-VN.
        getParamDao().setValue("languageSystem", "vi")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(Locale("vi", "VN"), main.resources.configuration.locales[0])
    }

    @Test
    @Config(qualifiers = "zh-rMO")
    fun theFirstScreenAppliesTheLanguageItStores() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // For a zh-rMO system, the stored code is zh-hant and the applied locale is
        // Locale.TRADITIONAL_CHINESE, which is zh-TW.
        assertEquals("zh-hant", getParamDao().getValue("languageSystem"))
        assertEquals(Locale.TRADITIONAL_CHINESE, main.resources.configuration.locales[0])
    }
}
