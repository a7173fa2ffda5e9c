package com.selvelix.usermodule.api.responseholder

import com.google.gson.annotations.SerializedName

/**
 * 绑定手机号返回
 */
data class HolderTel(

    /**
     * 交易时间
     */
    @SerializedName("tradeTime")
    val tradeTime: Long,
)
