/*
 * Shared compile-time constants for request codes, default values and key strings.
 */
package com.torsavan.provider.common

/**
 *@Description 常量业务类
 */
object ConstantProUtil {
    const val TERMINALCODE = 1  //终端号 1:客户端
    const val RESULT_CODE_AREACODE = 4098
    const val RESULT_CODE_REQUSETCODE = 4099
    const val AREA_CODE_DEFAULT = "86"//默认国家code
    const val AREACODE = "AreaCode"
    const val ROWSTHREE = 30
    /**
     * 0x1000 and 0x1001 equal 4096 and 4097, so they stay distinct from the 4098 and 4099 result
     * codes above.
     */
    const val OPENCAMERA = 0x1000 //打开相机请求码
    const val OPENPHOTO = 0x1001 //打开相册请求码
    const val WITHDRAWAL_TYPE = 1//提现方式
    const val USER_NAME = "use_name"
    const val SEND_CODE_TIME = 120//验证码有效时间2分钟 120
}
