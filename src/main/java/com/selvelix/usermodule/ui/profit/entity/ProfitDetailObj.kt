/*
 * Pairs a total gain string with a list of ProfitDetail entries; nothing here computes the total.
 */
package com.selvelix.usermodule.ui.profit.entity

data class ProfitDetailObj(
    val totalGain: String,
    val details: List<ProfitDetail>
)
