/*
 * Request body for verifying the old phone number; the mobile property goes under the JSON key
 * mobilePhone.
 */
package com.selvelix.usermodule.api.requestparams

import com.google.gson.annotations.SerializedName

data class ParamsVerifyOldMobile(
    @SerializedName("mobilePhone") val mobile: String,      // 旧手机号
    @SerializedName("verifyCode") val verifyCode: String    // 短信验证码
)
