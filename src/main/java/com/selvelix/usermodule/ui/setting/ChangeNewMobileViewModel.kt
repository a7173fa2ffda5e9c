/*
 * Wraps the two user API calls for changing the mobile number: request a verification code for the
 * new number, then submit the old number, the new number and the code together, with each response
 * unwrapped to its data payload.
 */
package com.selvelix.usermodule.ui.setting

import androidx.lifecycle.ViewModel
import com.selvelix.usermodule.api.UserApi
import com.selvelix.usermodule.api.requestparams.ParamsChangeMobile
import com.selvelix.usermodule.http.RetrofitClient
import io.reactivex.Observable

class ChangeNewMobileViewModel : ViewModel() {
    private val api: UserApi = RetrofitClient.getInstance().userApi

    //获取验证码
    fun getVerifyCode(newMobile: String): Observable<Any> =
        api.getVerifyCode(newMobile).map { it.data }

    //修改手机号
    fun changeMobile(oldMobile: String, newMobile: String, verifyCode: String): Observable<Any> =
        api.changeMobile(ParamsChangeMobile(oldMobile, newMobile, verifyCode)).map { it.data }
}
