/*
 * Request body for phone login; terminal falls back to the shared constant when the caller leaves
 * it out.
 */
package com.selvelix.usermodule.api.requestparams

data class ParamsMobileLogin(
    val mobilePhone: String,        // true  手机号
    val verifyCode: String,         // true  验证码
    val terminal: String = PARAMS_CONSTANT.TERMINAL
)
