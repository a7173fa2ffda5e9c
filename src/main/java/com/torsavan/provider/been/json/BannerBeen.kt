/*
 * Banner or splash ad entry filled from JSON; every field is a nullable string.
 */
package com.torsavan.provider.been.json

class BannerBeen {
    var name: String? = ""
    var picUrl: String? = ""        //图片地址
    var linkUrl: String? = ""       //跳转地址
    var waitTime: String? = ""      //开屏广告停留秒数
    var ad: String? = ""           //是否广告
}
