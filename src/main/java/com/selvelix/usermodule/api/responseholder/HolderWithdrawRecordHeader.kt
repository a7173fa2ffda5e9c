/*
 * Carries two Float amounts, totalGain and takeOutOfGain, with no logic.
 */
package com.selvelix.usermodule.api.responseholder

data class HolderWithdrawRecordHeader(
    val totalGain: Float,
    val takeOutOfGain: Float
)
