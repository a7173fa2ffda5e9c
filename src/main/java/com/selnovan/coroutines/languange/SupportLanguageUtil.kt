package com.selnovan.coroutines.languange

import android.content.res.Resources
import java.util.Locale

/**
 * The languages the app offers, by their LanguageConstants code.
 */
object SupportLanguageUtil {
    /**
     * Laos, Vietnam, Cambodia and Thailand have no Locale constants, so their locales are built
     * from language and country codes. A code missing here falls back to the system language.
     */
    private val supportLanguages = mapOf(
        LanguageConstants.ENGLISH to Locale.ENGLISH,
        LanguageConstants.SIMPLIFIED_CHINESE to Locale.SIMPLIFIED_CHINESE,
        LanguageConstants.TRADITIONAL_CHINESE to Locale.TRADITIONAL_CHINESE,
        LanguageConstants.LAOPEOPLE to Locale("lo", "LA"),
        LanguageConstants.VIETNAM to Locale("vi", "VN"),
        LanguageConstants.KAMPUCHEA to Locale("km", "KH"),
        LanguageConstants.THAILAND to Locale("th", "TH"),
        LanguageConstants.JAPAN to Locale.JAPAN
    )

    /** The locale of a supported language code; any other code gives the system's language. */
    fun getSupportLanguage(language: String): Locale = supportLanguages[language] ?: getSystemPreferredLanguage()

    /** The first language of the device's settings. */
    fun getSystemPreferredLanguage(): Locale = Resources.getSystem().configuration.locales[0]
}
