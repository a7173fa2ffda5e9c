/*
 * Serializable receiver address with id, name, mobile and detail address, all nullable strings
 * that stay null until set.
 */
package com.xd.mallmodel.been.json

import java.io.Serializable

class Address : Serializable {
    var id: String? = null
    /**
     * 姓名
     */
    var receiverName: String? = null
    /**
     * 手机
     */
    var receiverMobile: String? = null
    /**
     * 详情地址
     */
    var receiverAddress: String? = null
}
