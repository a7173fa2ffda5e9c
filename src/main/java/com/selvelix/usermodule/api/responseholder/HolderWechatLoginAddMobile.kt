/*
 * Carries a nullable token and a haveRegistered flag, with no logic.
 */
package com.selvelix.usermodule.api.responseholder

data class HolderWechatLoginAddMobile(
    val token: String?,
    val haveRegistered: Boolean //本次验证密码通过，表示该手机号已注册（true），未注册（false）
)
