/*
 * Holds compile-time language codes, mostly two letters, with zh-hant for Traditional Chinese.
 */
package com.selnovan.coroutines.languange

class LanguageConstants{
    companion object {
        const val ENGLISH="en"
        const val SIMPLIFIED_CHINESE="zh"
        const val TRADITIONAL_CHINESE="zh-hant"
        const val LAOPEOPLE="lo"
        const val VIETNAM="vi"
        const val KAMPUCHEA="km"
        const val THAILAND="th"
        const val JAPAN="ja"


    }
}
