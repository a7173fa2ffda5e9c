package com.selvelix.usermodule.api.responseholder

import com.google.gson.annotations.SerializedName

/**
 * 描述：
 *   每日收益
 *
 */
class HolderDailyProfit(
    @SerializedName("tradeTime")val tradeTime:Long,
    @SerializedName("totalAmount")val totalAmount:String,
    @SerializedName("buyBySelfAmount")val buyBySelfAmount:String,
    @SerializedName("shareAmount")val shareAmount:String,
    @SerializedName("campaignAmount")val eventAmount:String
)
