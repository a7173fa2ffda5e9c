/*
 * Mutable holder of share data. Each text field starts as an empty string rather than null, and
 * images starts as an empty list of ShareImageBeen entries.
 */
package com.xd.liemoneylife.been.json

class ShareBeen {

    var channelId = ""
    var channelName = ""
    var cid = ""
    var content = ""
    var gmtCreate = ""
    var goodsId = ""
    var hairDate = ""
    var id = ""
    var images: List<ShareImageBeen> = ArrayList()
    var logoIcon = ""
    var title = ""
    var type = ""
    var fav = ""//圈子点赞数据
    var couponStartTime = ""
    var couponEndTime = ""
    var commission = ""
    var itemClickUrl = ""
    var categoryId = ""
    var salesVolume = ""

}
