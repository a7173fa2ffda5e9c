package com.selvelix.usermodule.api.responseholder

/**
 * 当前用户积分 holder
 */
data class HolderScore(
    /**
     * 总积分
     */
    val total: Int,

    /**
     * 已使用积分
     */
    val used: Int,

    /**
     * 剩余可用积分
     */
    val surplus: Int,
)
