/*
 * Request body for binding an Alipay account, which sends the account twice for confirmation.
 */
package com.selvelix.usermodule.api.requestparams

data class ParamsBindAlipay(
    val payeeAccount: String,            // 1   支付宝账户
    val payeeAccountConfirm: String,     // 2   确认支付宝账户
    val payeeName: String                // 3   支付宝真实姓名
)
