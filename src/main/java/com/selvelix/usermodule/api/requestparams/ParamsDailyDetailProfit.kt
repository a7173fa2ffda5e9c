/*
 * Request body for one day's paged profit details; the Page object goes under the JSON key
 * pageParam.
 */
package com.selvelix.usermodule.api.requestparams

import com.google.gson.annotations.SerializedName

data class ParamsDailyDetailProfit(
    @SerializedName("pageParam") val page: Page,  // 分页
    val whichDay: Long                            // 查询天日期（当天 0时0分0秒的毫秒数）
)
