/*
 * Reads fastjson values by key, falling back to an empty string or null when the key is absent.
 */
package com.torsavan.provider.common

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject

object JsonDataUtil {

    fun toString(jsonObject: JSONObject, key: String): String {
        if (!jsonObject.containsKey(key))
            return ""
        val string = jsonObject.getString(key)
        return if (TextUtils.isEmpty(string)) "" else string
    }

    fun toInt(jsonObject: JSONObject, key: String): Int? {
        if (!jsonObject.containsKey(key))
            return null
        // A present key whose value is null gives 0 here, not null.
        return jsonObject.getIntValue(key)
    }

}
