/*
 * Checks strings against regular expressions: whether the first character is a digit, and whether
 * a nickname uses only ASCII letters, digits and CJK ideographs.
 */
package com.selvelix.usermodule.utils

import java.util.regex.Pattern

object RegexUtils {

    fun isStartWithNumber(str:String):Boolean{
        val pattern = Pattern.compile("[0-9]*")
        // Only the first character is tested, so "7ab" gives true and "a7" false; an empty string
        // throws on str[0].
        return pattern.matcher(str[0].toString()).matches()
    }

    fun goodNickname(str: String):Boolean{
        // The "+" means an empty string fails, and any space or punctuation mark makes the whole
        // name fail.
        val pattern = Pattern.compile("^[a-z0-9A-Z\\u4e00-\\u9fa5]+$")
        return pattern.matcher(str).matches()
    }

}
