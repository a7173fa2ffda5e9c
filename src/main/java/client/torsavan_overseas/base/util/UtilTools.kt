/*
 * Length and digit checks for user-entered strings, each returning a Boolean. The fixed-limit
 * helpers all go through limitLength, so an empty string fails them even though their minimum is
 * 0.
 */
package client.torsavan_overseas.base.util

import android.text.TextUtils

import client.torsavan_overseas.base.ext.isNotNullOrEmpty

import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/**
 * 校验工具类
 */
object UtilTools {
    /**
     * 检查字符串的长度是否在min和max长度范围内
     */
    fun limitLength(data: String, min: Int, max: Int): Boolean {
        // Both bounds are inclusive: with min 5 and max 11, lengths 5 and 11 pass and 12 fails.
        return !(TextUtils.isEmpty(data) || data.length < min || data.length > max)
    }

    /**
     * 验证手机号
     * 手机号码长度在5到11之间（含）
     */
    @Throws(PatternSyntaxException::class)
    fun isPhoneLegal(str: String): Boolean {
        // Only the length is checked, so "12ab5" is accepted.
        return str.length in 5..11
    }

     fun isEditLenthCode(str: String): Boolean {
        return str.length == 4
    }


    fun isEditLengthHundred(str: String): Boolean {
        return limitLength(str, 0, 100)
    }

    fun isEditLengthFifty(str: String): Boolean {
        return limitLength(str, 0, 50)
    }

    fun isEditLengthEighty(str: String): Boolean {
        return limitLength(str, 0, 80)
    }

    fun isEditLengthThirty(str: String): Boolean {
        return limitLength(str, 0, 30)
    }

    fun isNumeric(str: String):Boolean {
        if (!str.isNotNullOrEmpty()){
            return false
        }
        var pattern :Pattern = Pattern.compile("[0-9]*")
        var isNum :Matcher = pattern.matcher(str)
        // [0-9]* also matches an empty string, so matches() alone would return true for it.
        return  isNum.matches()
    }

}
