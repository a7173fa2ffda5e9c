/*
 * Holds a display-ready user profile. Sex and level are enums with a label and a numeric code, and
 * amounts are already strings. The registration date is formatted once at construction through
 * DateUtils.
 */
package client.torsavan_overseas.base.common.user

import client.torsavan_overseas.base.util.DateUtils

/**
 * 用户信息类
 */
data class UserInfo(
        var avatar: String,
        var nickname: String,
        var sex: SEX,
        var mobile: String,
        val registerTime : Long,
        val level : LEVEL,
        val invitationCode: String,
        val survivalDays: Int,
        val score: Int,
        val monthGain: String,
        val todayGain: String,
        val usableAmount: String,
        val hasAlipay: Boolean,
        val hasWechat: Boolean
) {
    // 注册时间的格式化结果，构造时计算一次
    val formattedRegisterTime = formatRegisterTime()

    // 格式化注册日期
    fun formatRegisterTime(): String = "注册时间：${DateUtils.format(registerTime, "yyyy-MM-dd")}"

    /**
     * string is the label shown to the user; UNSET carries -1, outside the 0 and 1 used by the
     * other two.
     */
    enum class SEX(val string: String, val code : Int) {
        FEMALE("女", 0),
        MALE("男", 1),
        UNSET("未设置", -1)
    }

    /**
     * Codes run from 0 to 3 in declaration order, so each code equals its entry's ordinal.
     */
    enum class LEVEL(val string: String, val code: Int) {
        NORMAL("普通会员", 0),
        VIP("VIP会员", 1),
        CITY_MANAGER("城市经理", 2),
        BRUNCH_COMPANY("分公司", 3)
    }

}
