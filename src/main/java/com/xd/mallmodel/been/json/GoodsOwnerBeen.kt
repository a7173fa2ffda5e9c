/*
 * Serializable goods detail record. Most values, including prices, fees and sales volume, are
 * strings that start empty, and flags are nullable Booleans that start false. Lists start empty
 * except goodsSpec, which starts null. type starts null and givePoint starts at -1.
 */
package com.xd.mallmodel.been.json

import java.io.Serializable

class GoodsOwnerBeen() : Serializable {
    //会员获客的按钮显示判断
    var saveStatus:Boolean?=false
     //goodsId

    var goodsId=""
    //iscommon

    var iscommon="";
    //cashValue

    var cashValue= ""
    //shippingFee

    var shippingFee=""
    //specPrice

    var specPrice=""
    //marketPrice
    var marketPrice= ""
    //introduction

    var introduction=""
    //serviceStr
    var serviceStr =""
    var type: Int?=null
    //是否显示优惠
    var hasCoupon:Boolean?=false
    //goodsName
    var goodsName=""
    /**
     * A single string, kept apart from the goodsImgArray list.
     */
    var images: String=""
    var givePoint: Int?=-1
    //shortTitle
    var shortTitle=""
    //salesVolume
    var salesVolume=""
    //serviceTags

    var serviceTags: List<String>? = mutableListOf()
    //goodsImgArray
    var goodsImgArray:List<String> = mutableListOf()
    //specVOList
    var specVOList: List<SpecVoList>? = mutableListOf()
    //goodsCouponVO
    var goodsCouponVO: GoodsCouponVO? = null
    //goodsSpec
    var goodsSpec: List<GoodsSpec>? = null
    //分享图
    var shareImageUrl: String? = null

}
