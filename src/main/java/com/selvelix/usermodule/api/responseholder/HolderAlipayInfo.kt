/*
 * Maps the JSON keys payeeAccount and payeeName onto the nullable account and name.
 */
package com.selvelix.usermodule.api.responseholder

import com.google.gson.annotations.SerializedName

data class HolderAlipayInfo(
        @SerializedName("payeeAccount") val account: String?,
        @SerializedName("payeeName") val name: String?
)
