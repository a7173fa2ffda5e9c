/*
 * Turns the two login-related UserApi calls into observables of their payloads. Each response's
 * data field is unwrapped, so the fragment handles only the inner object.
 */
package com.selvelix.usermodule.ui.login

import androidx.lifecycle.ViewModel
import client.torsavan_overseas.base.common.user.HolderUserInfo
import com.selvelix.usermodule.api.UserApi
import com.selvelix.usermodule.api.requestparams.ParamsWechatLogin
import com.selvelix.usermodule.api.responseholder.HolderWechatLogin
import com.selvelix.usermodule.http.RetrofitClient
import io.reactivex.Observable

class LoginViewModel: ViewModel() {

    private val api: UserApi = RetrofitClient.instance.userApi

    /**
     * terminal and code are packed into ParamsWechatLogin; LoginFragment passes "ANDROID" as
     * terminal.
     */
    fun loginByWechat(terminal: String, code: String): Observable<HolderWechatLogin> {
        val login = ParamsWechatLogin(
            terminal = terminal,
            code = code
        )
        return api.wechatLogin(login).map { it.data }
    }

    fun getUserInfo() : Observable<HolderUserInfo> {
        return api.getUserInfo().map { it.data }
    }
}
