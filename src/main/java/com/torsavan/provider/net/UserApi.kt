/*
 * Declares the Retrofit endpoints for user data: profile lookup, reading, adding and updating a
 * shipping address, and saving, deleting or checking a favourite good. Each method returns a cold
 * RxJava Observable of the raw ResponseBody, so the request only runs once subscribed and the
 * caller must parse the body itself. Every call takes an optional value sent as the "token"
 * header, and Retrofit leaves out a header whose value is null, so the default sends the request
 * without one. Path values are matched by name, not position, so goodsId may come before channel
 * even though the URL puts channel first.
 */
package com.torsavan.provider.net

import com.torsavan.provider.been.http.AddressHttpBean
import com.torsavan.provider.been.http.SaveFavoriteGoodsHttpBean

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * AddressHttpBean and SaveFavoriteGoodsHttpBean bodies are written by the converter the Retrofit
 * instance is built with; the JSON Content-Type header only labels the request.
 */
interface UserApi {
    /////////////////////////////////////用户//////////////////////////////////////////
    /* *
     *  查询用户信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("user/findUserInfo")
    fun findUserInfo(@Header("token") head: String? = null): Observable<ResponseBody>

    /* *
     * 查询收货地址
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("user/findOneShippingAddress/{id}")
    fun findOneShippingAddress(@Header("token") head: String? = null, @Path("id") id: String): Observable<ResponseBody>

    /* *
     * 添加收货地址
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("user/addOneShippingAddress")
    fun addOneShippingAddress(@Header("token") head: String? = null, @Body addressHttpBean: AddressHttpBean): Observable<ResponseBody>

    /* *
     * 修改收货地址
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("user/updOneShippingAddress")
    fun updOneShippingAddress(@Header("token") head: String? = null, @Body addressHttpBean: AddressHttpBean): Observable<ResponseBody>

    /* *
     * 加入我喜欢列表
     */
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("user/saveFavoriteGoods")
    fun saveFavoriteGoods(@Header("token") head: String? = null, @Body saveFavoriteGoodsHttpBean: SaveFavoriteGoodsHttpBean): Observable<ResponseBody>

    /* *
     * 删除我喜欢列表
     */
    @GET("user/deleteFavoriteGoods/{channel}/{goodsId}")
    @Headers("Content-Type: application/json; charset=UTF-8")
    fun deleteFavoriteGoods(@Header("token") head: String? = null, @Path("goodsId") goodsId: String, @Path("channel") channel: String): Observable<ResponseBody>

    /* *
     * 查询是否在我喜欢列表
     */
    @GET("user/existFavoriteGoods/{channel}/{goodsId}")
    @Headers("Content-Type: application/json; charset=UTF-8")
    fun existFavoriteGoods(@Header("token") head: String? = null, @Path("goodsId") goodsId: String, @Path("channel") channel: String): Observable<ResponseBody>
}
