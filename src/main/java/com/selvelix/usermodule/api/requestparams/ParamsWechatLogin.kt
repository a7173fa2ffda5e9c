package com.selvelix.usermodule.api.requestparams

/**
 * Unlike ParamsMobileLogin, terminal has no default and must always be passed.
 */
data class ParamsWechatLogin(
    val terminal: String,  // true    终端类型
    val code: String       // true    微信登录后返回的code值
)
