/*
 * Retrofit description of the goods, channel, skill-ranking, authorization, order and sharing
 * endpoints. Every method returns an Observable of the raw ResponseBody, so decoding is left to
 * the caller. MainBaseModel, for example, runs callBackRequest and then parses the data with
 * fastjson. Most methods take an optional token header that defaults to null, and Retrofit omits a
 * header whose value is null, so such calls go out with no token at all. Every path lacks a
 * leading slash and resolves under the base URL. The last method declares no Content-Type header,
 * unlike the rest.
 */
package com.torsavan.provider.net

import com.torsavan.provider.been.http.CategoryThirdHttp
import com.torsavan.provider.been.http.GoodsAuthHttpBeen
import com.torsavan.provider.been.http.GoodsHttpBeen
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.http.GoodsOwnerListHttp
import com.torsavan.provider.been.http.GoodsUrlGenerateHttpBean
import com.torsavan.provider.been.http.OrderConfirmOrderHttpBeen
import com.torsavan.provider.been.http.OrderOwnerListHttpBean
import com.torsavan.provider.been.http.OrderThirdListHttp
import com.torsavan.provider.been.http.OrderUnifiedOrderHttp
import com.torsavan.provider.been.http.SkillListHttpBean

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * With Retrofit's RxJava adapter, each returned Observable sends its request only when subscribed,
 * and sends it again on every new subscription. goodsList and goodsListHome target the same
 * goods/list endpoint with the same body type, so callers see no difference between them beyond
 * the method name.
 */
interface MallApi {
    /**
     * This is the only endpoint here without a token header. The channel type is URL-encoded into
     * the path, and the shown caller in MainBaseModel passes "1". A JSON content type is declared
     * even though this POST carries no body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/channel/{type}/list")
    fun channelList(@Path("type") type: String): Observable<ResponseBody>

    /**
     * 商品排行榜
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/skill/list")
    fun skillList(@Header("token") head: String? = null, @Body skillListHttpBean:
    SkillListHttpBean): Observable<ResponseBody>

    /**
     * 商品排行榜（规则）
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("goods/skill/rule/list")
    fun skillRuleList(@Header("token") head: String? = null): Observable<ResponseBody>

    /**
     * 商品列表查询
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/list")
    fun goodsList(@Header("token") head: String? = null, @Body goodsListHttp:
                 GoodsListHttp): Observable<ResponseBody>

    /**
     * 首页 商品列表查询
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/list")
    fun goodsListHome(@Header("token") head: String? = null, @Body
                        goodsListHttp:
                        GoodsListHttp): Observable<ResponseBody>
    /**
     * 商品品牌列表 分页
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/list/brands")
    fun goodsBrandsList(@Header("token") head: String? = null, @Body
    goodsListHttp:
    GoodsListHttp): Observable<ResponseBody>

    /**
     * 商品分类列表查询
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/category/list")
    fun goodsCategoryList(@Header("token") head: String? = null): Observable<ResponseBody>

    /**
     * 商品第三方分类列表查询
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/category/third/list")
    fun goodsCategoryThirdList(@Header("token") head: String? = null, @Body categoryThirdHttp: CategoryThirdHttp): Observable<ResponseBody>

    /**
     * 商品详情
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/detail")
    fun goods(@Header("token") head: String? = null, @Body goodsHttpBeen:
    GoodsHttpBeen):
            Observable<ResponseBody>

    /**
     * 商品查询可授权店铺列表
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/owner/list")
    fun goodsOwnerList(@Header("token") head: String? = null, @Body goodsOwnerListHttp:
    GoodsOwnerListHttp): Observable<ResponseBody>

    /**
     * 商品授权
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/auth")
    fun goodsAuth(@Header("token") head: String? = null, @Body
    goodsAuthHttpBeen: GoodsAuthHttpBeen): Observable<ResponseBody>

    /**
     * 获取某个商品关联的第三方商品ID
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/owner/{goodsId}")
    fun goodsOwner(@Header("token") head: String? = null, @Path("goodsId") goodsId: String):
            Observable<ResponseBody>

    /**
     * 收益转移订单行查询
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/list")
    fun orderList(@Header("token") head: String? = null, @Body orderOwnerListHttpBean:
    OrderOwnerListHttpBean): Observable<ResponseBody>

    /**
     * (第三方)订单行查询
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/third/list")
    fun orderThirdList(@Header("token") head: String? = null, @Body orderThirdListHttp:
    OrderThirdListHttp): Observable<ResponseBody>

    /**
     * Unlike its neighbours, this declares a form-urlencoded content type but sends no form fields
     * and no body. The order number travels only in the path, where Retrofit URL-encodes it, so
     * special characters in orderNo arrive escaped within a single segment.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("order/{orderNo}/orderDetail")
    fun orderDetail(@Header("token") head: String? = null, @Path("orderNo")
                                orderNo: String): Observable<ResponseBody>

    /**
     * 商品下单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/unifiedOrder")
    fun orderUnifiedOrder(@Header("token") head: String? = null, @Body
    orderUnifiedOrderHttp: OrderUnifiedOrderHttp): Observable<ResponseBody>

    /**
     * 商品-创建订单-选择订单商品
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/confirmOrder")
    fun orderConfirmOrder(@Header("token") head: String? = null, @Body
    orderConfirmOrderHttpBeen: OrderConfirmOrderHttpBeen): Observable<ResponseBody>

    /**
     * 商品分享
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/url/generate")
    fun goodsUrlGenerate(@Header("token") head: String? = null, @Body goodsUrlGenerateHttpBean: GoodsUrlGenerateHttpBean): Observable<ResponseBody>

    /**
     * 获取热门商品列表
     */
    @POST("goods/hot/list")
    fun hotList(@Header("token") head: String? = null): Observable<ResponseBody>
}
