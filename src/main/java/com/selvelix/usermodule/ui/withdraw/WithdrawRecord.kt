/*
 * Holds one withdrawal entry in the form the list shows it; its status enum carries the label text
 * shown to the user.
 */
package com.selvelix.usermodule.ui.withdraw

/**
 * 提现记录用model
 * */
data class WithdrawRecord(
  //订单号
  val orderNumber: String,
  //提现金额
  val amount: Float,
  //提现方式
  val withdrawWay: String,
  //手续费比例
  val commission: Float,
  //提现时间
  val withdrawTime: Long,
  //提现状态(提现中,失败,成功)
  val status: WithdrawState,
  // 实际到账
  val realAmount: Float
) {
  enum class WithdrawState(val description: String) {
    EXECUTING("提现中"), FAIL("提现失败"), SUCCESS("提现成功")
  }
}
