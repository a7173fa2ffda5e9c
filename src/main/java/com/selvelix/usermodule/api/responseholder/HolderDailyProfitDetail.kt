/*
 * Holds one page of daily profit records, with paging counters, the summed gain as text and the
 * trading day.
 */
package com.selvelix.usermodule.api.responseholder

data class HolderDailyProfitDetail(
    val totalNumber: Long,
    val totalPage: Int,
    val pageOffset: Int,
    val pageSize: Int,
    val data: List<ProfitDetail>,
    val totalGain: String,
    val tradeDay: Long
) {
    /**
     * Text fields are nullable with empty-string defaults, so a caller may omit them, yet parsed
     * values can still be null.
     */
    data class ProfitDetail(
        val tradeTime: Long,
        val profitSource: String? = "",
        val gain: String? = "",
        val goodsName: String? = "",
        val orderNo: String? = "",
        val shopper: String? = "",
        val platform: String? = ""
    )
}
