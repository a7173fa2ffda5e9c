/*
 * Holds a user profile read from JSON by Gson. Each property is bound by @SerializedName to its
 * JSON key, and several keys differ from the property names: gender becomes sex, integration
 * becomes score, and hasWebChat becomes hasWeChat. Only avatar may be null. Amounts are Float and
 * the registration time is a Long.
 */
package client.torsavan_overseas.base.common.user

import com.google.gson.annotations.SerializedName

data class HolderUserInfo(
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("gender")val sex: Int,
        @SerializedName("hasAlipay") val hasAlipay: Boolean,
        @SerializedName("hasWebChat") val hasWeChat: Boolean,
        @SerializedName("integration") val score: Int,
        @SerializedName("inviteCode") val inviteCode: String,
        @SerializedName("level") val level: Int,
        @SerializedName("mobilePhone")  val mobile: String,
        @SerializedName("nickname") val nickname: String,
        @SerializedName("registerTime")val registerTime: Long,
        @SerializedName("survivalDays") val survivalDays: Int,
        @SerializedName("theMonthGain") val monthGain: Float,
        @SerializedName("todayGain") val todayGain: Float,
        @SerializedName("usableAmount") val usableAmount: Float
) {
}
