/*
 * Holds one dated profit record: every amount is a string, and only the timestamp is numeric.
 */
package com.selvelix.usermodule.ui.profit.entity

data class Profit(
    val date: String,
    val timeStamp: Long,
    val profit: String,
    val selfReturnMoney: String,
    val sharePresent: String,
    val levelUpPresent: String,
    val eventPresent: String,
)
