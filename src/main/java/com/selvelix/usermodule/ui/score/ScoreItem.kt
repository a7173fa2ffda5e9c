/*
 * Holds one display-ready score row; formatTime turns a Long timestamp into a date-and-minute
 * string through DateUtils.
 */
package com.selvelix.usermodule.ui.score

import client.torsavan_overseas.base.util.DateUtils

data class ScoreItem(
    val time:String,
    val score: Int,
    val orderNum:String,
    val goodsName:String
){
    companion object{
        fun formatTime(time: Long):String =
            DateUtils.format(time,"yyyy年MM月dd日  HH:mm")
    }
}
