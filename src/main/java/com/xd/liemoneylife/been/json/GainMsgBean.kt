/*
 * One earnings message, filled by fastjson in GainMsgModel; every field starts null.
 */
package com.xd.liemoneylife.been.json

class GainMsgBean {
    var gain: String? = null
    var goodsName: String? = null
    var orderNo: String? = null
    var platformName: String? = null
    var publishTime: Long? = null   //发布时间（秒）
    var shopperNickName: String? = null
    var sourceName: String? = null
}
