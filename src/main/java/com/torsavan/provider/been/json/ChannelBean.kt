/*
 * Serializable channel entry; channelId starts null, while name and icon start empty.
 */
package com.torsavan.provider.been.json

import java.io.Serializable

class ChannelBean : Serializable {
    var channelId: Int? = null      //渠道id，-1 为全部
    var channelName: String? = ""   //渠道名称
    var icon: String? = ""          //图标
}
