/*
 * Carries the overall profit totals that Gson parses from JSON, with each amount kept as a String.
 */
package com.selvelix.usermodule.api.responseholder

import com.google.gson.annotations.SerializedName

/**
 * Amounts stay strings, so any arithmetic on them needs a parse first.
 */
data class HolderTotalProfit(
    /**
     * 收益总金额 /元
     */
    @SerializedName("totalAmount")
    val totalAmount: String,

    /**
     * 已提现
     */
    @SerializedName("withdrawnAmount")
    val withdrawnAmount: String,

    /**
     * 可用金额
     */
    @SerializedName("usableAmount")
    val usableAmount: String,

    /**
     * 不平衡金额
     */
    @SerializedName("unbalancedAmount")
    val unbalancedAmount: String,
)
