/*
 * Turns the stored "language" and "country" parameters into a language code for the app to use. If
 * nothing matches, the code is "en".
 */
package com.torsavan.provider.ui

import client.torsavan_overseas.base.ext.getParamDao

interface IReadLanguage {

    /**
     * Any stored language containing "zh" hides the English layout, whatever the country is.
     */
    fun isVisiableEnLayout():Boolean {
        return !getParamDao().getValue("language").contains("zh")
    }

    /**
     * 获取选择的语言
     */
    fun readLanguage(): String{
        val lan = getParamDao().getValue("language")
        val country = getParamDao().getValue("country")
        var language = "en"
        // Branch order matters. For example, language "zh" with country "TW" fails the CN check,
        // then the en and th checks, and reaches the zh-TW branch. A value such as "fr" matches
        // nothing and stays "en".
        if (lan.contains("zh") and country.contains("CN")) {
            language = ("zh")
        } else if (lan.contains("en")) {
            language = ("en")
        } else if (lan.contains("th")) {
            language = ("th")
        } else if (lan.contains("zh") and country.contains("TW")) {
            language = ("zh-TW")
        } else if (lan.contains("vi")) {
            language = ("vi")
        } else if (lan.contains("km")) {
            language = ("km")
        } else if (lan.contains("ja")) {
            language = ("ja")
        } else if (lan.contains("lo")) {
            language = ("lo")
        }
        return language
    }
}
