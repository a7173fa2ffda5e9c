/*
 * Holds one page of directly invited team members, with the same paging fields, gain total and
 * trading day as the daily profit page.
 */
package com.selvelix.usermodule.api.responseholder

import com.google.gson.annotations.SerializedName

data class HolderDirectTeam(
    val totalNumber: Long,
    val totalPage: Int,
    val pageOffset: Int,
    val pageSize: Int,
    val data: List<DirectTeam>,
    val totalGain: String,
    val tradeDay: Long
) {
    /**
     * Each SerializedName repeats its property name, so the JSON keys stay fixed even if a
     * property is renamed.
     */
    data class DirectTeam(
        @SerializedName("nickname") val nickname: String,
        @SerializedName("headImageUrl") val headImageUrl: String?,
        @SerializedName("levelId") val levelId: Int,
        @SerializedName("levelName") val levelName: String,
        @SerializedName("hasEffective") val hasEffective: Boolean,
        @SerializedName("registerTime") val registerTime: Long
    )
}
