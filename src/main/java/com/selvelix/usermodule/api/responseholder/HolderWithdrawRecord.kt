/*
 * Holds one withdrawal record that Gson fills from the JSON keys named in each @SerializedName, so
 * amount and statusEnum read cashAmount and statusDesc. getState turns a status name into a State
 * holding a companion code and a Chinese display text.
 */
package com.selvelix.usermodule.api.responseholder

import com.google.gson.annotations.SerializedName

data class HolderWithdrawRecord(
    @SerializedName("cashAmount")
    val amount: Float,
    @SerializedName("cashApplyTime")
    val cashApplyTime: Long,
    @SerializedName("commission")
    val commission: Float,
    @SerializedName("orderNo")
    val orderNo: String,
    @SerializedName("pathway")
    val pathway: String,
    @SerializedName("realAmount")
    val realAmount: Float,
    @SerializedName("statusDesc")
    val statusEnum: String,//	EXECUTING	string	执行中    SUCCESS	FAIL
    @SerializedName("statusId")
    val statusId: Int// 2 success 1, fail 0 executing
) {
    /**
     * Matching is exact and case-sensitive, so a lowercase name such as "success" gets the unknown
     * result.
     */
    class State(enumName: String) {
        var string: String = ""
        var code: Int = 0

        init {
            string=""
            // 未知状态时 code 保持 0，string 为空
            when (enumName) {
                "EXECUTING" -> {
                    code = CODE_EXECUTING
                    string="提现中"
                }
                "SUCCESS" -> {
                    code = CODE_SUCCESS
                    string="提现成功"
                }
                "FAIL" -> {
                    code = CODE_FAIL
                    string="提现失败"
                }
            }
        }
    }

    /**
     * Uses only the argument, not this record's own statusEnum, so callers must pass the name in.
     */
    fun getState(statusEnum: String): State {
        return State(statusEnum)
    }

    companion object {
        /**
         * Same numbering as the statusId field.
         */
        const val CODE_EXECUTING = 0
        const val CODE_FAIL = 1
        const val CODE_SUCCESS = 2
    }
}
