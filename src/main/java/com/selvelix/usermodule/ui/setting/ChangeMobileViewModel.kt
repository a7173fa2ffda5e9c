/*
 * Wraps the user API for the change-mobile screen: both request methods build a call on the shared
 * Retrofit client and map each response down to its data field. The user info LiveData is seeded
 * once from UserStorage when the ViewModel is created.
 */
package com.selvelix.usermodule.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import client.torsavan_overseas.base.common.user.UserInfo
import client.torsavan_overseas.base.common.user.UserStorage

import com.selvelix.usermodule.api.UserApi
import com.selvelix.usermodule.api.requestparams.ParamsVerifyOldMobile
import com.selvelix.usermodule.http.RetrofitClient

import io.reactivex.Observable

class ChangeMobileViewModel : ViewModel() {

    private val api: UserApi = RetrofitClient.getInstance().userApi

    private val _userInfo = MutableLiveData<UserInfo>(UserStorage.getUserInfo())
    val userInfo: MutableLiveData<UserInfo> = _userInfo

    fun getVerifyCode(mobile: String): Observable<*> {
        return api.getVerifyCode(mobile)
            .map { it.data }
    }

    /**
     * Packs the current mobile and its verification code into ParamsVerifyOldMobile before
     * sending, and returns the unwrapped data.
     */
    fun verifyOldMobile(mobile: String, verifyCode: String): Observable<*> {

        val param = ParamsVerifyOldMobile(mobile, verifyCode)
        return api.verifyOldMobile(param)
            .map { it.data }

    }
}
