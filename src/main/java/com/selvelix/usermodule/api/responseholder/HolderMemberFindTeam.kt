/*
 * Carries team head-counts for direct and other members, each given as a total and an effective
 * count.
 */
package com.selvelix.usermodule.api.responseholder

import com.google.gson.annotations.SerializedName

data class HolderMemberFindTeam(
    @SerializedName("otherTotal") val otherTotal: Int,
    @SerializedName("otherEffective") val otherEffective: Int,
    @SerializedName("directTotal") val directTotal: Int,
    @SerializedName("directEffective") val directEffective: Int
)
