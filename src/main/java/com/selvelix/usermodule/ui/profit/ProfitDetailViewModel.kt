/*
 * Requests one page of a chosen day's profit records from the user API and turns each into a
 * display-ready ProfitDetail. totalPage and totalGain are set inside the mapping step, so they
 * change only when a response passes through the returned Observable, not when getDayProfitDetail
 * returns.
 */
package com.selvelix.usermodule.ui.profit

import androidx.lifecycle.ViewModel

import client.torsavan_overseas.base.util.DateUtils

import com.selvelix.usermodule.api.UserApi
import com.selvelix.usermodule.api.requestparams.Page
import com.selvelix.usermodule.api.requestparams.ParamsDailyDetailProfit
import com.selvelix.usermodule.api.responseholder.HolderDailyProfitDetail
import com.selvelix.usermodule.http.RetrofitClient
import com.selvelix.usermodule.ui.profit.entity.ProfitDetail

import io.reactivex.Observable

class ProfitDetailViewModel : ViewModel() {

    val api: UserApi = RetrofitClient.instance.getUserApi()

    var totalPage= 0

    var totalGain: String? = null

    fun getDayProfitDetail(page: Page,whichDay:Long): Observable<MutableList<ProfitDetail>> {
        val param = ParamsDailyDetailProfit(page, whichDay)
        // The first map unwraps the response to its data holder, and the second stores the page
        // count and total gain before converting the list.
        val dayProfitDetail =  api.getDayProfitDetail(param).map {
            it.data
        }.map { holder: HolderDailyProfitDetail ->
            totalPage = holder.totalPage
            totalGain = holder.totalGain
            // Null text fields become empty strings, and tradeTime is formatted with a month-day
            // pattern.
            holder.data.map {
                ProfitDetail(
                    DateUtils.format(it.tradeTime, "MM月dd日"),
                    it.gain ?: "",
                    it.goodsName ?: "",
                    it.orderNo ?: "",
                    it.shopper ?: "",
                    it.platform ?: "",
                    it.profitSource ?: ""
                )
            }.toMutableList().apply {
                for (i in 0 until 10) {
                }
            }
        }
        return dayProfitDetail
    }
}
