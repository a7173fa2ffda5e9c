/*
 * Gson response model for an about-us payload: six string fields, each bound by @SerializedName to
 * a JSON key of the same name.
 */
package com.selvelix.usermodule.api.responseholder

import com.google.gson.annotations.SerializedName

data class HolderAboutUs(
        @SerializedName("appName") val appName: String,
        @SerializedName("appTitle") val appTitle: String,
        @SerializedName("companyAddress") val companyAddress: String,
        @SerializedName("companyName") val companyName: String,
        @SerializedName("contactUs") val contactUs: String,
        @SerializedName("logo") val logo: String
)
