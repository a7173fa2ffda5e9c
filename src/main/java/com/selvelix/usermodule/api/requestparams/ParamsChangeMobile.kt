/*
 * Request body for changing the phone number; Gson's SerializedName sends the old and new numbers
 * under the JSON keys oldPhone and newPhone instead of the property names.
 */
package com.selvelix.usermodule.api.requestparams

import com.google.gson.annotations.SerializedName

data class ParamsChangeMobile(
    @SerializedName("oldPhone") val oldMobile: String,      // 旧手机号
    @SerializedName("newPhone") val newMobile: String,      // 新手机号
    @SerializedName("verifyCode") val verifyCode: String    // 短信验证码
)
