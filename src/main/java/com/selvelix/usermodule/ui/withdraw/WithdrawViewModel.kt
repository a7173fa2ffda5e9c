/*
 * Wraps the user API calls behind the withdraw screen: submitting a withdrawal, reading cash and
 * Alipay account info, and binding an Alipay account. Each call unwraps the response's data field.
 */
package com.selvelix.usermodule.ui.withdraw

import androidx.lifecycle.ViewModel

import com.selvelix.usermodule.api.requestparams.ParamsBindAlipay
import com.selvelix.usermodule.api.responseholder.HolderAlipayInfo
import com.selvelix.usermodule.api.responseholder.HolderCashInfo
import com.selvelix.usermodule.api.responseholder.ParamsWithdraw
import com.selvelix.usermodule.http.RetrofitClient

import io.reactivex.Observable

class WithdrawViewModel : ViewModel() {
  private val api = RetrofitClient.instance.userApi

  fun withdraw(amount: Float): Observable<*> {
    val withdraw = ParamsWithdraw(amount)
    return api.withdraw(withdraw).map { it.data }
  }

  fun getCashInfo(): Observable<HolderCashInfo> = api.getCashInfo().map { it.data }
  fun getAccountInfo(): Observable<HolderAlipayInfo> = api.getAlipayAccountInfo().map { it.data }
  /**
   * The account string is passed as both of the first two ParamsBindAlipay arguments.
   */
  fun bindAlipay(account: String, name: String): Observable<*> {
    val alipay = ParamsBindAlipay(account, account, name)
    return api.bindAlipay(alipay).map { it.data }
  }
}
