/*
 * Wraps the user API for the mobile login screen. Each method builds request parameters where
 * needed, calls the user API of the shared Retrofit client, and maps each response to its data
 * payload. Subscription and threading are left to the caller. Code login and the WeChat add-mobile
 * flow are separate entry points, and getUserInfo is an independent read.
 */
package com.selvelix.usermodule.ui.login

import androidx.lifecycle.ViewModel
import client.torsavan_overseas.base.common.user.HolderUserInfo
import com.selvelix.usermodule.api.UserApi
import com.selvelix.usermodule.api.requestparams.ParamsMobileLogin
import com.selvelix.usermodule.api.requestparams.ParamsWechatLoginAddMobile
import com.selvelix.usermodule.api.responseholder.HolderMobileLogin
import com.selvelix.usermodule.api.responseholder.HolderWechatLoginAddMobile
import com.selvelix.usermodule.http.RetrofitClient
import io.reactivex.Observable

/**
 * 手机登录ViewModel
 */
class MobileLoginViewModel : ViewModel() {
    val api: UserApi = RetrofitClient.instance.userApi

    /**
     * The return type is star-projected, so callers receive the verification-code payload untyped.
     */
    fun getVerifyCode(mobile: String): Observable<*> {
        return api.getVerifyCode(mobile).map {
            it.data
        }
    }

    /**
     *
     * @param mobilePhone String
     * @param verifyCode String
     * @return Observable<HolderMobileLogin>
     */
    fun mobileLogin(mobilePhone: String, verifyCode: String): Observable<HolderMobileLogin> {
        val login = ParamsMobileLogin(mobilePhone, verifyCode)
        return api.mobileLogin(login).map {
            it.data
        }
    }

    fun getUserInfo(): Observable<HolderUserInfo> {
        return api.getUserInfo().map {
            it.data
        }
    }

    /**
     *
     * @param callbackCode String
     * @param verifyCode String
     * @param mobile String
     * @return Observable<HolderWechatLoginAddMobile>
     */
    fun wechatLoginAddMobile(
        callbackCode:String,
        verifyCode: String,
        mobile: String
    ): Observable<HolderWechatLoginAddMobile> {
        // The platform value "ANDROID" is fixed here, and the remaining three arguments are
        // forwarded in the order received.
        val params = ParamsWechatLoginAddMobile("ANDROID",callbackCode, verifyCode, mobile)
        return api.wechatLoginAddMobile(params).map {
            it.data
        }
    }
}
