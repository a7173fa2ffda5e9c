/*
 * Holds three Double amounts read by Gson from JSON keys of the same names.
 */
package com.selvelix.usermodule.api.responseholder

import com.google.gson.annotations.SerializedName

data class HolderCashInfo(
        @SerializedName("amount") val amount: Double,
        @SerializedName("commission") val commission: Double,
        @SerializedName("minAmount") val minAmount: Double
)
