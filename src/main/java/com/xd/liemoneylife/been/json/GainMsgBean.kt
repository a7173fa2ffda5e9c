// The gain-message bean (message/findGainMsg rows).
package com.xd.liemoneylife.been.json

class GainMsgBean {
    var gain: String? = null
    var goodsName: String? = null
    var orderNo: String? = null
    var platformName: String? = null
    var publishTime: Long = 0   //发布时间（秒）
    var shopperNickName: String? = null
    var sourceName: String? = null
}
