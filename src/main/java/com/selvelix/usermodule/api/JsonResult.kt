/*
 * Generic response envelope: status and message, plus a typed data payload.
 */
package com.selvelix.usermodule.api

data class JsonResult<T>(val status: String, val data: T, val message: String)
