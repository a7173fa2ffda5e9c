package client.torsavan_overseas.base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeManagerUtil {
    /**
     * Unlike DateUtils.format, getMD takes milliseconds and uses the device's locale.
     */
    const val YYMMDD_HHMM = "yyyy-MM-dd HH:mm"
    const val FORMAT_DATE1_TIME = "yyyy/MM/dd HH:mm"

    /** Formats a time in milliseconds with the pattern; no time gives empty text. */
    fun getMD(time: Long?, pattern: String): String =
        time?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(Date(it)) } ?: ""
}
