package com.selvelix.usermodule.api.requestparams

/**
 * callbackCode holds the WeChat login code; terminal has no default here either.
 */
data class ParamsWechatLoginAddMobile(
    val terminal: String,       // true    终端类型
    val callbackCode: String,   // true    微信登录后返回的code值
    val verifyCode: String,     // true    验证码
    val mobilePhone: String     // true    手机号
)
