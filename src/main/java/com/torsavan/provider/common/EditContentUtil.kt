/*
 * Corrects the text of an amount input as it changes. It drops a trailing character that is not a
 * digit or a point, cuts a second point, trims extra decimal places, turns a lone point into "0."
 * and reduces a leading 0 followed by a digit to "0". Each correction goes back through setText,
 * so a text watcher that calls this runs again on the corrected text.
 */
package com.torsavan.provider.common

import android.text.TextUtils
import android.widget.EditText

/**
 *@Description 处理输入框 输入0
 */
object EditContentUtil {
    /**
     * 处理输入
     * 例如:去空格,小数点后处理后几位
     */
    fun keepAmount(s: CharSequence, editText: EditText, saveNum: Int) {
        var s = s
        val string = s.toString().trim { it <= ' ' } //去掉首尾空格(包括回车)

        if (TextUtils.isEmpty(string))
            return
        // Only the last character is tested: "12a" is reset to "12" and the method returns before
        // any other rule runs.
        val lastChar = string.substring(string.length - 1, string.length)
        if (lastChar == "0"
            || lastChar == "1"
            || lastChar == "2"
            || lastChar == "3"
            || lastChar == "4"
            || lastChar == "5"
            || lastChar == "6"
            || lastChar == "7"
            || lastChar == "8"
            || lastChar == "9"
            || lastChar == "."
        ) {
        } else {
            val withoutLastChar = string.substring(0, string.length - 1)
            editText.setText(withoutLastChar)
            return
        }

        //限制.
        var num = 0
        for (c in string.toCharArray()) {
            if ('.' == c) {
                num++
            }
        }
        // With two or more points the text is cut at the last point, so "1.2." becomes "1.2".
        if (num >= 2) {
            s = string.subSequence(0, s.toString().lastIndexOf("."))
            editText.setText(s)
            editText.setSelection(s.length)
        }
        //处理.
        if (string.contains(".") && s.length - 1 - s.toString().indexOf(".") > saveNum) {
            //小数点之前个数+1+所需要的小数点个数
            s = string.subSequence(0, s.toString().indexOf(".") + saveNum + 1)
            // With saveNum 2, "3.456" has 3 digits after the point at index 1, so it is cut to
            // length 1+2+1=4, giving "3.45".
            editText.setText(s)
            editText.setSelection(s.length)
        }
        //处理第一个字符
        val str = string.substring(0)
        // str is the whole trimmed text, so this matches only when the text is exactly ".", which
        // becomes "0." with the cursor at 2.
        if (str == ".") {
            s = "0$s"
            editText.setText(s)
            editText.setSelection(2)
        }
        //处理第一个是0
        if (string.startsWith("0") && string.length > 1) {
            // A leading 0 followed by a digit collapses to "0": "05" becomes "0", while "0.5" is
            // left alone.
            val secondChar = s.toString().substring(1, 2)
            if (secondChar != ".") {
                editText.setText(s.subSequence(0, 1))
                editText.setSelection(1)
                return
            }
        }
    }
}
