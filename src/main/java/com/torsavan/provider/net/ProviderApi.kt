/*
 * Retrofit description of app-state, advertising, message, sharing, payment-channel and promo-code
 * endpoints. Each returns the raw ResponseBody as an Observable for the caller to decode. The
 * token header is optional and defaults to null, and in that case Retrofit leaves it off. Path
 * values such as the Int appId are converted to strings and URL-encoded into the path.
 */
package com.torsavan.provider.net

import com.torsavan.provider.been.http.CommonPageHttpBean
import com.torsavan.provider.been.http.GoodsShareHttpBean
import com.torsavan.provider.been.http.HairsListHttp
import com.torsavan.provider.been.http.RegisterPageCodeHttpBean

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ProviderApi {

    /**
     * 修改App打开状态
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/{appId}")
    fun appId(@Header("token") head: String? = null, @Path("appId") appId: Int):
            Observable<ResponseBody>

    /**
     * 开屏广告
     */
    @POST("/goods/ad/OpenScreen/list")
    fun goodsOpenScreenList(): Observable<ResponseBody>

    /**
     * General form of the ad-list request, where the caller picks the ad type. Its path is
     * relative to the base URL. By contrast, goodsOpenScreenList starts with a slash, so it
     * resolves from the host root and drops any path in the base URL. Neither sends a token.
     */
    @POST("goods/ad/{type}/list")
    fun goodsAdListByType(@Path("type") type: String): Observable<ResponseBody>

    /**
     * 店长获奖消息查询
     */
    @POST("message/findGainMsg")
    fun findGainMsg(@Header("token") head: String? = null, @Body commonPageHttpBean: CommonPageHttpBean): Observable<ResponseBody>

    /**
     * 系统公告查询
     */
    @POST("message/findSystemMsg")
    fun findSystemMsg(@Header("token") head: String? = null, @Body commonPageHttpBean: CommonPageHttpBean): Observable<ResponseBody>

    /**
     * 查询未读消息总数
     */
    @GET("message/findUnreadCount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun findUnreadCount(@Header("token") head: String? = null): Observable<ResponseBody>

    /**
     * 标记消息已读
     */
    @GET("message/mark/{messageType}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun markMessageType(@Header("token") head: String? = null, @Path("messageType") messageType: String): Observable<ResponseBody>

    /**
     * 商品分享
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/share")
    fun goodsShare(@Header("token") head: String? = null, @Body goodsShareHttpBean: GoodsShareHttpBean): Observable<ResponseBody>

    //获取上下架列表 分页
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/hairs/list")
    fun hairsList(@Header("token") head: String? = null, @Body hairsListHttp:
    HairsListHttp): Observable<ResponseBody>

    /**
     * 秀店支付渠道查询
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/paychannel/{type}/list")
    fun payChannelList(@Header("token") head: String? = null,@Path("type") type: String):
            Observable<ResponseBody>

    /**
     * (APP)系统码查询
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("share/app/promoCode")
    fun shareAppPromoCode(@Header("token") head: String? = null): Observable<ResponseBody>

    @POST("/share/h5/registerPage")
    fun registerPage(@Header("token") head: String? = null, @Body registerPageCodeHttpBean:
    RegisterPageCodeHttpBean): Observable<ResponseBody>
}
