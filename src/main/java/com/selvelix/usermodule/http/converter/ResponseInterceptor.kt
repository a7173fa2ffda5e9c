/*
 * Reads the status field of a JSON response and, based on it, takes either the error message or
 * the data payload.
 */
package com.selvelix.usermodule.http.converter

import org.json.JSONObject

class ResponseInterceptor(value: String) {

    companion object {
        const val STATE_SUCCESS = "1"
        const val STATE_FAILURE = "-1"
        const val STATE_NOT_LOGIN = "0"
    }

    private val json = JSONObject(value)
    /**
     * getString throws JSONException when status is missing, so such a body fails construction.
     */
    val state = json.getString("status")
    var message: String = "No message"
    var data: String? = null

    val isInvalid: Boolean
        get() = state != STATE_SUCCESS

    init {
        if (isInvalid) {
            message = json.getString("message")
        } else {
            // A success response without a data field yields "1".
            data = if (json.has("data")) json.getString("data") else "1"
        }
    }
}
