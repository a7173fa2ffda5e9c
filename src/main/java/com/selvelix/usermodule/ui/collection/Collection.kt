package com.selvelix.usermodule.ui.collection

/**
 * 收藏的展示数据
 */
data class Collection(
        val goodsId: String?,
        val img: String,
        val platform: String,
        val platformId: String,
        val name: String,
        val priceOrigin: Float,
        val priceReal: Float,
        val coupon: Float,
        val payBack: Float,
        val monthSale: String
)
