/*
 * Backs the settings screen by reading login state and user info from UserStorage once at
 * construction and sending nickname and sex changes through the user API. The sex labels map to 1
 * or 0, and any other value throws before a request is made.
 */
package com.selvelix.usermodule.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import client.torsavan_overseas.base.common.user.UserInfo
import client.torsavan_overseas.base.common.user.UserStorage
import com.selvelix.usermodule.api.UserApi
import com.selvelix.usermodule.http.RetrofitClient
import io.reactivex.Observable

class SettingViewModel : ViewModel() {

    /**
     * This is evaluated once when the ViewModel is created.
     */
    val isLogin = UserStorage.isLogin()
    val api: UserApi = RetrofitClient.getInstance().userApi

    //用户信息
    private val _userInfo = MutableLiveData<UserInfo>().apply { value = UserStorage.userInfo }
    /**
     * This is the same object as _userInfo, so outside code can also set values on it.
     */
    val userInfo: MutableLiveData<UserInfo> = _userInfo

    //修改昵称
    fun changeNickname(nickname: String): Observable<Any> =
        api.changeNickname(nickname).map { it.data }

    //修改性别
    fun changeSex(sex: String): Observable<Any> =
        api.changeSex(
            when (sex) {
                "男" -> 1
                "女" -> 0
                else -> throw IllegalArgumentException("出现了未知性别")
            },
        ).map { it.data }

    //退出登录
    fun signOut() {
        UserStorage.doOnSignOut()
    }
}
