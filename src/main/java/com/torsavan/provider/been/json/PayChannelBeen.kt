/*
 * Payment channel entry; choiceStatus holds the selection and starts false.
 */
package com.torsavan.provider.been.json

class PayChannelBeen {
    var id: String? = ""            //支付渠道id
    var name: String? = ""          //支付渠道名称
    var icon: String? = ""          //图标
    var choiceStatus: Boolean? = false //是否选中
}
