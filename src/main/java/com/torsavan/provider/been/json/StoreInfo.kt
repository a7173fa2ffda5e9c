/*
 * Serializable store details in which every field is a nullable string that defaults to empty
 * text, so unset scores and ratings read as empty rather than null.
 */
package com.torsavan.provider.been.json

import java.io.Serializable

class StoreInfo : Serializable {
    var storeId: String? = ""           //店铺ID
    var storeName: String? = ""         //店铺名称
    var storeScore: String? = ""        //店铺总评分
    var storeRankRate: String? = ""     //店铺评分排名
    var serviceTxt: String? = ""        //服务态度
    var lgstTxt: String? = ""           //物流服务
    var descTxt: String? = ""           //描述相符
}
