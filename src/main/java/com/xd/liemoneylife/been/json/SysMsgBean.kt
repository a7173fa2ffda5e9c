/*
 * System message; publishTime is non-null and defaults to 0.
 */
package com.xd.liemoneylife.been.json

class SysMsgBean {
    var title: String? = null
    var content: String? = null
    var publishTime: Long = 0   //发布时间（毫秒）
}
