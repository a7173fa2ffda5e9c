/*
 * Requests the daily profit list for a given time value through UserApi and returns only the
 * response's `data` list.
 */
package com.selvelix.usermodule.ui.profit

import androidx.lifecycle.ViewModel
import com.selvelix.usermodule.api.UserApi
import com.selvelix.usermodule.api.responseholder.HolderDailyProfit
import com.selvelix.usermodule.http.RetrofitClient
import io.reactivex.Observable

class ProfitRecordViewModel : ViewModel() {
    private val api: UserApi = RetrofitClient.getInstance().userApi

    fun getDayProfit(whichMonth: Long): Observable<List<HolderDailyProfit>> {
        // Only the `data` field passes downstream; errors from the API Observable reach the
        // subscriber unchanged.
        return api.getDayProfit(whichMonth).map { it.data }
    }
}
