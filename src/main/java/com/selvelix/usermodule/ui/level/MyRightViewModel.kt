/*
 * Keeps the current user's info in LiveData and returns a fixed list of percent-and-label items
 * for each membership level. The info is read once from UserStorage when the view model is built.
 * getItemSrc does not use that state and takes the level as an argument.
 */
package com.selvelix.usermodule.ui.level

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import client.torsavan_overseas.base.common.user.UserInfo
import client.torsavan_overseas.base.common.user.UserStorage

class MyRightViewModel: ViewModel() {

    /**
     * The value is set synchronously at construction, so observers get the stored user at once. It
     * then holds what getUserInfo returned until something sets value again.
     */
    private val _userInfo = MutableLiveData<UserInfo>().apply {
        value = UserStorage.getUserInfo()
    }
    /**
     * This exposes the same mutable object, so callers can also set new values.
     */
    val userInfo: MutableLiveData<UserInfo> = _userInfo

    companion object {
        const val ITEM_NAME_SELF_BUY_RETURN = "自购返现"
        const val ITEM_NAME_CHOICE_SCORE = "严选积分"
        const val ITEM_NAME_SHARE = "分享奖励"
        const val ITEM_NAME_TEAM = "团队返佣"
        const val ITEM_NAME_EVENT = "活动奖励"
        const val ITEM_NAME_CITY = "城市经理特权"
    }

    /**
     * Builds a new list on each call, in display order: two items for NORMAL, six each for VIP and
     * CITY_MANAGER, and an empty list for any other level. For example, VIP gives 80, 100, 30, 2,
     * 100, 100.
     */
    fun getItemSrc(levelType: UserInfo.LEVEL): List<LevelItem> {
        val result = mutableListOf<LevelItem>()
        when(levelType) {
            UserInfo.LEVEL.NORMAL -> {
                result.add(LevelItem(50, ITEM_NAME_SELF_BUY_RETURN))
                result.add(LevelItem(80, ITEM_NAME_CHOICE_SCORE))
            }
            UserInfo.LEVEL.VIP -> {
                result.add(LevelItem(80, ITEM_NAME_SELF_BUY_RETURN))
                result.add(LevelItem(100, ITEM_NAME_CHOICE_SCORE))
                result.add(LevelItem(30, ITEM_NAME_SHARE))
                result.add(LevelItem(2, ITEM_NAME_TEAM))
                result.add(LevelItem(100, ITEM_NAME_EVENT))
                result.add(LevelItem(100, ITEM_NAME_CITY))
            }
            UserInfo.LEVEL.CITY_MANAGER -> {
                result.add(LevelItem(86, ITEM_NAME_SELF_BUY_RETURN))
                result.add(LevelItem(100, ITEM_NAME_CHOICE_SCORE))
                result.add(LevelItem(36, ITEM_NAME_SHARE))
                result.add(LevelItem(2, ITEM_NAME_TEAM))
                result.add(LevelItem(100, ITEM_NAME_EVENT))
                result.add(LevelItem(100, ITEM_NAME_CITY))
            }
            else -> {
            }
        }
        return result
    }
}
