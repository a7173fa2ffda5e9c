/*
 * Holds one month's profit breakdown as Gson parses it from JSON, with the trade time as a Long
 * and every amount kept as a String.
 */
package com.selvelix.usermodule.api.responseholder

import com.google.gson.annotations.SerializedName

/**
 * Gson fills eventAmount from the JSON key campaignAmount, because the annotation, not the
 * property name, decides the match.
 */
data class HolderMonthProfit(

    /**
     * 交易时间
     */
    @SerializedName("tradeTime")
    val tradeTime: Long,

    /**
     * 收益总金额 /元
     */

    @SerializedName("totalAmount")
    val totalAmount: String,

    /**
     * 自购收益
     */
    @SerializedName("buyBySelfAmount")
    val buyBySelfAmount: String,

    /**
     * 分享收益
     */
    @SerializedName("shareAmount")
    val shareAmount: String,

    /**
     * 活动收益
     */
    @SerializedName("campaignAmount")
    val eventAmount: String,

    )
