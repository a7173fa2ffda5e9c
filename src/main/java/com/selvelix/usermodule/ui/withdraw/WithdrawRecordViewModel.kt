/*
 * Loads pages of withdrawal history from the user API and converts each server entry into a
 * WithdrawRecord.
 */
package com.selvelix.usermodule.ui.withdraw

import androidx.lifecycle.ViewModel

import com.selvelix.usermodule.api.requestparams.Page
import com.selvelix.usermodule.http.RetrofitClient

import io.reactivex.Observable

class WithdrawRecordViewModel : ViewModel() {
  private val api = RetrofitClient.instance.userApi
  /**
   * Set inside the mapping, so it holds a value only after a getRecord stream has emitted.
   */
  var totalPage: Int = 0

  fun getRecord(currentPage: Int): Observable<MutableList<WithdrawRecord>> {
    val page = Page(currentPage, Page.DEFAULT_PAGE_SIZE)
    return api.getWithdrawRecord(page).map { it.data }.map {
      this.totalPage = it.totalPage
      it.data.map {
        WithdrawRecord(
          it.orderNo, it.amount.toFloat(), it.pathway, it.commission.toFloat(),
          it.cashApplyTime, when (it.statusId) {
            // Status codes 0, 1 and 2 map to pending, failed and successful; any other code is
            // treated as failed.
            0 -> WithdrawRecord.WithdrawState.EXECUTING
            1 -> WithdrawRecord.WithdrawState.FAIL
            2 -> WithdrawRecord.WithdrawState.SUCCESS
            else -> WithdrawRecord.WithdrawState.FAIL
          }, it.realAmount.toFloat()
        )
      }.toMutableList()
    }
  }

  fun getHeaderInfo() = api.getWithdrawRecordHeaderInfo().map { it.data }
}
