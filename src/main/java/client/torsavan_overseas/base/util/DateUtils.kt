/*
 * Formats epoch times given in seconds as text with a SimpleDateFormat pattern, using Locale.ROOT
 * and the default time zone.
 */
package client.torsavan_overseas.base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    const val PATTERN_MONTH_DAY_CHINESE: String = "MM月dd日"
    const val PATTERN_CHINESE_YMD_HM: String = "yyyy年MM月dd日 HH:mm"
    const val PATTERN_CHINESE_Y_M: String = "yyyy年MM月"
    const val PATTERN_CHINESE_YM_HM: String = "yyyy年MM月 HH:mm"


    fun format(time: Long, pattern: String): String {
        val formatter = SimpleDateFormat(pattern, Locale.ROOT)
        // Seconds become milliseconds, so 90 gives Date(90000).
        return formatter.format(Date((time * 1000)))
    }


}
