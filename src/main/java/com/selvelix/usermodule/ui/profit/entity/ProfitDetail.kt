/*
 * Holds one profit entry tied to an order, with goods, buyer and platform, all stored as strings.
 */
package com.selvelix.usermodule.ui.profit.entity

data class ProfitDetail(
    val date: String,
    val profit: String,
    val goodsName: String,
    val orderNumber: String,
    val buyer: String,
    val platform: String,
    val platformSource: String
)
