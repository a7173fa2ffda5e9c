package com.selvelix.usermodule.api.responseholder

/**
 * 手机号登录 holder
 */
data class HolderMobileLogin(

    /**
     * token
     */
    val token: String,

    /**
     *  true 已经存在用户  false 还没有用户
     */
    val haveRegistered: Boolean
)
