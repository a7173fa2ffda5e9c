/*
 * Provides the two requests for the profit overview: the total profit and the monthly profit list.
 * Both take their `data` field out of the API response. The monthly entries are turned into the
 * same `Profit` rows that ProfitRecordFragment builds for daily entries, with a year-month label
 * in place of a month-day label.
 */
package com.selvelix.usermodule.ui.profit

import androidx.lifecycle.ViewModel
import client.torsavan_overseas.base.util.DateUtils
import com.selvelix.usermodule.api.UserApi
import com.selvelix.usermodule.api.responseholder.HolderTotalProfit
import com.selvelix.usermodule.http.RetrofitClient
import com.selvelix.usermodule.ui.profit.entity.Profit
import io.reactivex.Observable

class ProfitViewModel : ViewModel() {

    private val api: UserApi = RetrofitClient.getInstance().userApi


    fun getTotalProfit(): Observable<HolderTotalProfit> {
        return api.getTotalProfit().map {
            it.data
        }
    }

    /**
     * The first map unwraps the response, and the second turns each entry into a row, so
     * subscribers receive a mutable list ready to pass to an adapter.
     */
    fun getMonthProfit(): Observable<MutableList<Profit>> {
        return api.getMonthProfit()
            .map {
                it.data
            }
            .map { list ->
                list.map {
                    // The field order here matches the daily mapping in ProfitRecordFragment, so
                    // both lists fill `Profit` the same way, including the literal "0".
                    Profit(
                        DateUtils.format(
                            it.tradeTime,
                            "yyyy年MM月"
                        )
                        , it.tradeTime, it.totalAmount, it.buyBySelfAmount, it.shareAmount, "0",
                        it.eventAmount
                    )
                }.toMutableList()
            }
    }
}
