/*
 * Runs WeChat sign-in in two stages. loginAuth sends an auth request through the application's
 * WeChat API, and onLoginResponse later forwards the returned code to onCodeResponse, which has to
 * be set beforehand.
 */
package com.selvelix.usermodule.helper

import client.xiudian_overseas.base.app.BaseApplication

import com.tencent.mm.opensdk.modelmsg.SendAuth

object WXLogin {

    /**
     * 微信登录，调第一阶段，跳转微信登录页
     */
    fun loginAuth() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_login"
        BaseApplication.getInstance().api.sendReq(req)
    }

    /**
     * 微信登录，第二阶段，通过微信回调获取微信Code
     */
    var onCodeResponse: ((code: String) -> Unit)? = null
    fun onLoginResponse(code: String){
        // If no listener is set, the code is dropped.
        onCodeResponse?.invoke(code)
    }
}
