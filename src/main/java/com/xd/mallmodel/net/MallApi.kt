package com.xd.mallmodel.net

import client.torsavan_overseas.base.been.CommonHttpBeen
import client.torsavan_overseas.base.ext.getParamDao
import com.torsavan.provider.been.http.CategoryListHttpBean
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 商城
 */
interface MallApi {

    //区域列表
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("channel/list")
    fun channelList(
        @Header("token")
        head: String = getParamDao().getValue("Token"),
        @Body
        commonHttpBeen: CommonHttpBeen = CommonHttpBeen()
    ): Observable<ResponseBody>

    //商品分类列表
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("goods/category/list")
    fun goodsCategoryList(
        @Header("token")
        head: String = getParamDao().getValue("Token"),
        @Body
        equipment: CategoryListHttpBean
    ): Observable<ResponseBody>

}
