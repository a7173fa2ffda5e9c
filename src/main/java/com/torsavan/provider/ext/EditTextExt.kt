/*
 * Input filter setters for EditText. Each one replaces the field's whole filter array, so only the
 * last call takes effect and combined rules need a combined setter.
 */
package com.torsavan.provider.ext

import android.text.InputFilter
import android.widget.EditText

//空格和特殊字符
private val spaceAndSpeChat = Regex("[\\s`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"-]")
/**
 * Matches one digit, so removeFilter(num) strips all digits: pasting "a1b2" leaves "ab".
 */
private val num = Regex("[0-9]")

//去掉输入中匹配的字符
private fun removeFilter(regex: Regex) = InputFilter { source, _, _, _, _, _ ->
    if (regex.containsMatchIn(source)) source.toString().replace(regex, "") else null
}

fun setEditTextInputLength(edit: EditText, length: Int) {
    edit.filters = arrayOf(InputFilter.LengthFilter(length))
}

fun setEditTextInputSpaceAndSpeChat(edit: EditText) {
    edit.filters = arrayOf(removeFilter(spaceAndSpeChat))
}

/**
 * Filters run in array order, so stripped characters never count toward the length limit.
 */
fun setEditTextInputSpaceAndSpeChatAndLength(edit: EditText, length: Int) {
    edit.filters = arrayOf(removeFilter(spaceAndSpeChat), InputFilter.LengthFilter(length))
}

fun setEditTextInputSpaceAndSpeChatAndNum(edit: EditText) {
    edit.filters = arrayOf(removeFilter(spaceAndSpeChat), removeFilter(num))
}

fun setEditTextInputSpaceAndSpeChatAndNumAndLength(edit: EditText, length: Int) {
    edit.filters = arrayOf(removeFilter(spaceAndSpeChat), removeFilter(num), InputFilter.LengthFilter(length))
}
