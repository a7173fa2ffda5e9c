package com.torsavan.provider.been.json

import java.io.Serializable
import java.util.ArrayList

/**
 * 商品对象类
 */


class GoodsBeen : Serializable {
    /**
     * GoodsBeen is Serializable, so StoreInfo and CouponInfo held below must be Serializable too.
     * Strings default to empty and numbers to -1.
     */
    var goodsId: String? = ""               //商品ID
    var goodsName: String? = ""             //商品名称
    /**
     * Starts as an empty StoreInfo rather than null, and couponInfo does the same.
     */
    var storeInfo: StoreInfo? = StoreInfo() //店铺信息
    var goodsDesc: String? = ""             //商品描述
    var destUrl: String? = ""               //商品导购地址
    var goodsCarouselPictures: List<String>? = ArrayList()//商品轮播图
    var goodsMainPicture: String? = ""      //商品主图
    var categoryId: Int? = -1               //一级类目ID
    var categoryName: String? = ""          //一级类目名称
    var searchId: String? = ""              //导购流水号
    var sourceType: Int? = -1               //来源 1:达人的货,2:微信,3:微博,4:好券清单,5久久爱,6:选物,7:值点APP(值点客优选)
    var channelId: Int? = -1                //商品来源渠道ID
    var channelName: String? = ""           //商品来源渠道名称
    var couponInfo: CouponInfo? = CouponInfo()//优惠券信息
    var marketPrice: String? = ""       //期初原价
    var serviceTags: List<String>? = ArrayList()//商品服务标签
    var vipPrice:String? = ""          //VIP价
    var commissionRate:String? = ""    //佣金比例
    var volume:String? = ""            //商品销量
    var commission:String? = ""        //分享赚佣金
    var couponCommissionRate: String? = ""//优惠券佣金比例
    var couponCommission:String? = ""  //分享赚佣金｜券后
    var discount:String? = ""          //购买省钱
    var goodsDetailPictures: ArrayList<String>? = ArrayList()//商品详情图
    /**
     * This is separate from categoryId, though both hold a first-level category id; nothing here
     * keeps them equal.
     */
    var cat1stId:Int? = -1             //一级类目ID
    var cat1stName:String? = ""        //一级类目名称
    var cat2ndId:Int? = -1             //二级类目ID
    var cat2ndName:String? = ""        //二级类目名称
    var schemeEndTime:Long? = -1L      //排期结束时间
    var sellTimeFrom:Int? = -1         //秒杀可卖时间段开始时间
    var sellTimeTo:Int? = -1           //秒杀可卖时间段结束时间
    var weight:Int? = -1               //排期权重
    var saleStockStatus:Int? = -1      //货物状态0:正常,1:售罄
    var itemClickUrl:String? = ""      //商品链接
    var iscommon:String? = ""          //2-》是趣逛商品
    var shareCommission:String? = ""          //分享赚
    /**
     * Defaults to null, unlike the other strings here.
     */
    var shareImageUrl:String? = null          //分享图片
    var newGuideStatus:Boolean? = false          //是否是新人引导页
    var type:Int? = -1          //商品类型，0、不是从确权页过来的商品， 1、是从确权页过来的商品
    var saveStatus:Boolean? = false
}
