/*
 * Wraps a string map, copying the values of three known keys into read-only properties and giving
 * a readable dump through toString.
 */
package com.xd.mallmodel.util

import android.text.TextUtils

class PayResult(rawResult: Map<String, String>) {
    var resultStatus: String? = null
        private set
    var result: String? = null
        private set
    var memo: String? = null
        private set

    init {
        // Keys other than the three names are ignored, and a missing key leaves its property null.
        for (key in rawResult.keys) {
            when {
                TextUtils.equals(key, "resultStatus") -> {
                    resultStatus = rawResult[key]
                }
                TextUtils.equals(key, "result") -> {
                    result = rawResult[key]
                }
                TextUtils.equals(key, "memo") -> {
                    memo = rawResult[key]
                }
            }
        }
    }

    override fun toString(): String {
        // For example, a map of "9000" status and memo "ok" prints
        // resultStatus={9000};memo={ok};result={null}.
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
