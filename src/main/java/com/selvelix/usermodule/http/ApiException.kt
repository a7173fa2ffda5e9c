/*
 * Unchecked exception that pairs a state string with its message, so handlers can branch on the
 * state.
 */
package com.selvelix.usermodule.http

class ApiException(
    val state:String,
    message: String
):RuntimeException(message)
