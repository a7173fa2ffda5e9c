package com.selvelix.usermodule.api.responseholder

// 微信登录数据
data class HolderWechatLogin(

    /**
     * 存在是登录 id，不存在是注册id
     */
    val token: String?,

    /**
     *  true 已经存在用户  false 还没有用户
     */
    val haveRegistered: Boolean,

    /**
     * 回调码
     */
    val callbackCode: String?
)
