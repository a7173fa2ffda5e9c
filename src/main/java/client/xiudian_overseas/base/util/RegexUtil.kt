/*
 * Checks strings against fixed regular expressions and pulls capture groups out of text, compiling
 * each pattern on every call; the TextUtils checks reject empty input before matching.
 */
package client.xiudian_overseas.base.util

import android.text.TextUtils
import java.util.regex.Pattern

object RegexUtil {

    /**
     * Exactly eleven digits, the first being 1.
     */
    const val TEL_REGEX = "^1\\d{10}$"

    fun httpReges(str: String): Boolean {
        // The anchors make find() a whole-string test, so only "http" itself passes.
        return Pattern.compile("^http$")
            .matcher(str)
            .find()
    }

    fun httpsReges(str: String): Boolean {
        return Pattern.compile("^https$")
            .matcher(str)
            .find()
    }

    fun intRegex(str: String): Boolean {
        return Pattern.compile("^\\d+$")
            .matcher(str).find()

    }

    //验证手机号码
    fun matchTelRegExp(text: String): Boolean {
        return if (TextUtils.isEmpty(text)) {
            false
        } else Pattern.matches(TEL_REGEX, text)
    }

    fun isEmail(source: String): Boolean {
        return if (TextUtils.isEmpty(source)) {
            false
        } else Pattern.matches(
            "^[A-Za-z0-9\\u4e00-\\u9fa5._+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$", source
        )
    }

    fun checkNameCheseOrEnglish(name: String): Boolean {
        // Letters and CJK ideographs only; spaces, digits and an empty name all fail.
        val reg = "^[a-zA-Z\u4e00-\u9fa5]+$"
        return Pattern.compile(reg).matcher(name).matches()
    }

    fun limitLength(data: String, min: Int, max: Int): Boolean {
        return if (TextUtils.isEmpty(data)) {
            // Bounds are inclusive: with min 2 and max 4, "abcd" passes and "abcde" fails.
            false
        } else data.length >= min && data.length <= max
    }

    fun getSubUtil(soap: String, rgex: String): List<String> {
        val list: MutableList<String> = ArrayList()
        val pattern = Pattern.compile(rgex) // 匹配的模式
        val m = pattern.matcher(soap)
        while (m.find()) {
            // Each match adds its first capture group, so rgex needs at least one group.
            list.add(m.group(1))
        }
        return list
    }

    fun getSubUtilSimple(soap: String, rgex: String): String {
        val pattern = Pattern.compile(rgex) // 匹配的模式
        val m = pattern.matcher(soap)
        while (m.find()) {
            // Only the first match's group 1 is returned.
            return m.group(1)
        }
        return ""
    }
}
