/*
 * Supplies hard-coded percentage-and-label pairs for each membership level on the rights screen.
 * Each call builds a new map with CITY_MANAGER, VIP and NORMAL lists of seven, six and two
 * entries. Their order matches the item views that the fragment fills by index.
 */
package com.selvelix.usermodule.ui.level

import androidx.lifecycle.ViewModel
import client.torsavan_overseas.base.common.user.UserInfo

class RightAndLevelViewModel : ViewModel() {

    /**
     * value is a whole number passed to the Int setPercent. name can contain "\n" to split the
     * label over two lines.
     */
    data class PercentValue(val value: Int, val name: String)

    fun getPercentValue(): Map<UserInfo.LEVEL, List<PercentValue>> {
        return mutableMapOf<UserInfo.LEVEL, List<PercentValue>>().apply {
            // If a list's length changes here, the fragment's view ids for that level must change
            // to match, or indexing there fails.
            put(UserInfo.LEVEL.CITY_MANAGER, mutableListOf(
                    PercentValue(86, "自购返现"),
                    PercentValue(36, "团队普通会员\n下单奖励"),
                    PercentValue(6, "团队VIP会员\n下单奖励"),
                    PercentValue(2, "团队城市经理\n下单奖励"),
                    PercentValue(100, "严选积分"),
                    PercentValue(100, "活动奖励"),
                    PercentValue(100, "城市经理特权")
            ))
            put(UserInfo.LEVEL.VIP, mutableListOf(
                    PercentValue(80, "自购返现"),
                    PercentValue(30, "团队普通会员\n下单奖励"),
                    PercentValue(2, "团队VIP会员\n下单奖励"),
                    PercentValue(90, "严选积分"),
                    PercentValue(100, "活动奖励"),
                    PercentValue(100, "VIP特权")
            ))
            put(UserInfo.LEVEL.NORMAL, mutableListOf(
                    PercentValue(50, "自购返现"),
                    PercentValue(80, "严选积分")
            ))
        }
    }
}
