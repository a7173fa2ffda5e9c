/*
 * Describes the member who invited the user, plus a display string built from the registration
 * time.
 */
package com.selvelix.usermodule.api.responseholder

import client.torsavan_overseas.base.util.DateUtils
import com.google.gson.annotations.SerializedName

data class HolderInvitor(
    @SerializedName("registerTime") val registerTime: Long,
    @SerializedName("headImageUrl") val headImageUrl: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("levelId") val levelId: Int,
    @SerializedName("levelName") val levelName: String?
) {
    /**
     * Computed on each read and declared outside the constructor, so it is excluded from equals,
     * hashCode and toString; uses a 24-hour year-month-day pattern.
     */
    val formattedTime: String
        get() = DateUtils.format(registerTime, "yyyy年MM月dd日 HH:mm")
}
