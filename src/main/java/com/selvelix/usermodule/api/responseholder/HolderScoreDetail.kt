package com.selvelix.usermodule.api.responseholder

/**
 * 交易积分明细 holder
 */
data class HolderScoreDetail(

    /**
     * 交易时间
     */
    val tradeTime: Long,

    /**
     * 成长值
     */
    val growthValue: Int,

    /**
     * 订单号
     */
    val orderNO: String,

    /**
     * 商品名称
     */
    val goodsName: String,
)
