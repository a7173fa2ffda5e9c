/*
 * Declares the user module's HTTP endpoints as a Retrofit service. Each method maps to one server
 * path and returns an RxJava Observable that emits the parsed JsonResult envelope, whose data
 * field holds the endpoint-specific holder, list or page. Most methods send a token header. When a
 * Kotlin caller omits it, the default expression reads the value stored under "Token" from
 * getParamDao() at that call, so a value stored there later is used by later calls. The about-us,
 * verify-code and three login endpoints send no token. getScoreDetail and getWithdrawRecord post a
 * Page body and get back PageData.
 */
package com.selvelix.usermodule.api

import client.torsavan_overseas.base.common.user.HolderUserInfo
import client.torsavan_overseas.base.ext.getParamDao
import com.selvelix.usermodule.api.requestparams.Page
import com.selvelix.usermodule.api.requestparams.ParamsBindAlipay
import com.selvelix.usermodule.api.requestparams.ParamsChangeMobile
import com.selvelix.usermodule.api.requestparams.ParamsDailyDetailProfit
import com.selvelix.usermodule.api.requestparams.ParamsFindInfoDirectTeam
import com.selvelix.usermodule.api.requestparams.ParamsMobileLogin
import com.selvelix.usermodule.api.requestparams.ParamsVerifyOldMobile
import com.selvelix.usermodule.api.requestparams.ParamsWechatLogin
import com.selvelix.usermodule.api.requestparams.ParamsWechatLoginAddMobile
import com.selvelix.usermodule.api.responseholder.HolderAboutUs
import com.selvelix.usermodule.api.responseholder.HolderAlipayInfo
import com.selvelix.usermodule.api.responseholder.HolderCashInfo
import com.selvelix.usermodule.api.responseholder.HolderCollections
import com.selvelix.usermodule.api.responseholder.HolderDailyProfit
import com.selvelix.usermodule.api.responseholder.HolderDailyProfitDetail
import com.selvelix.usermodule.api.responseholder.HolderDirectTeam
import com.selvelix.usermodule.api.responseholder.HolderInvitor
import com.selvelix.usermodule.api.responseholder.HolderMemberFindTeam
import com.selvelix.usermodule.api.responseholder.HolderMobileLogin
import com.selvelix.usermodule.api.responseholder.HolderMonthProfit
import com.selvelix.usermodule.api.responseholder.HolderScore
import com.selvelix.usermodule.api.responseholder.HolderScoreDetail
import com.selvelix.usermodule.api.responseholder.HolderTeacherInfo
import com.selvelix.usermodule.api.responseholder.HolderTotalProfit
import com.selvelix.usermodule.api.responseholder.HolderWechatLogin
import com.selvelix.usermodule.api.responseholder.HolderWechatLoginAddMobile
import com.selvelix.usermodule.api.responseholder.HolderWithdrawRecord
import com.selvelix.usermodule.api.responseholder.HolderWithdrawRecordHeader
import com.selvelix.usermodule.api.responseholder.PageData
import com.selvelix.usermodule.api.responseholder.ParamsWithdraw
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApi {


    //获取当前登录的用户的信息
    @GET("user/findUserInfo")
    fun getUserInfo(@Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<HolderUserInfo>>

    //获取用户积分信息
    @GET("gain/findIntegralInfo")
    fun getScore(@Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<HolderScore>>

    //分页获取积分明细
    @POST("gain/findIntegralInfoDetails")
    fun getScoreDetail(
            @Body  page: Page,
            @Header("token") head:String = getParamDao().getValue("Token")
    ): Observable<JsonResult<PageData<HolderScoreDetail>>>

    //获取用户的师傅信息
    @GET("system/findMentor")
    fun getTeacherInfo(@Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<HolderTeacherInfo>>

    //获取客服电话
    @GET("system/findServiceTel")
    fun findServiceTel(@Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<String>>

    //绑定上下级
    @GET("member/buildRelation/{inviteCode}")
    fun buildRelation(@Path("inviteCode") inviteCode: String, @Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<Any>>

    //获取用户的提成统计信息
    @GET("gain/findGain")
    fun getTotalProfit(@Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<HolderTotalProfit>>

    //获取每月用户的分成统计情况
    @GET("gain/findGainOfMonthStatistics")
    fun getMonthProfit(@Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<List<HolderMonthProfit>>>

    //获取每天用户的分成统计情况
    @GET("gain/findGainOfDayStatistics/{whichMonth}")
    fun getDayProfit(@Path("whichMonth") whichMonth: Long, @Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<List<HolderDailyProfit>>>

    //获取每天用户分成详细情况
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("gain/findGainOfDayDetail")
    fun getDayProfitDetail(
            @Body params: ParamsDailyDetailProfit,
            @Header("token") head:String = getParamDao().getValue("Token")
    ): Observable<JsonResult<HolderDailyProfitDetail>>

    //获取关于我们的信息
    @GET("system/findAboutUsInfo")
    fun getAboutUsInfo(): Observable<JsonResult<HolderAboutUs>>

    //修改用户昵称
    @GET("user/updNickname/{nickname}")
    fun changeNickname(@Path("nickname") nickname: String, @Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<Any>>

    //修改用户性别
    @GET("user/updGender/{gender}")
    fun changeSex(@Path("gender") sexCode: Int, @Header("token") head:String = getParamDao().getValue("Token")):Observable<JsonResult<Any>>

    //修改用户电话号码
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("user/updMobilePhoneNumber")
    fun changeMobile(
            @Body  params: ParamsChangeMobile,
            @Header("token") head:String = getParamDao().getValue("Token")
    ):Observable<JsonResult<Any>>

    //微信登录
    @POST("login/loginByWcAppletDto")
    fun wechatLogin(
            @Body params: ParamsWechatLogin
    ): Observable<JsonResult<HolderWechatLogin>>

    //微信登录后绑定手机
    @POST("login/addMobilePhone")
    fun wechatLoginAddMobile(
            @Body  params: ParamsWechatLoginAddMobile
    ): Observable<JsonResult<HolderWechatLoginAddMobile>>

    //手机登录
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("login/loginByMobilePhone")
    fun mobileLogin(
            @Body  params: ParamsMobileLogin
    ): Observable<JsonResult<HolderMobileLogin>>

    //获取短信验证码
    @GET("sms/sendVerifyCode/{phoneNum}")
    fun getVerifyCode(@Path("phoneNum") mobile: String): Observable<JsonResult<Any>>

    //获取成员team的发展情况
    @GET("member/findTeam")
    fun getMemberFindTeam(@Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<HolderMemberFindTeam>>

    //成员去看直属team的信息
    @POST("member/findInfoForDirectTeam")
    fun findInfoForDirectTeam(@Body params: ParamsFindInfoDirectTeam,
                              @Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<HolderDirectTeam>>

    //判断是否被绑定上下级
    @GET("user/findInvitor")
    fun findInvitor(@Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<HolderInvitor>>

    //获取提现相信信息
    @GET("cashOut/findCashInfo")
    fun getCashInfo(@Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<HolderCashInfo>>

    //获取提现的列表
    @POST("cashOut/findMoreCashOut")
    fun getWithdrawRecord(@Body page: Page, @Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<PageData<HolderWithdrawRecord>>>

    //获取提现头部信息
    @GET("cashOut/findCashOutBase")
    fun getWithdrawRecordHeaderInfo(@Header("token") head:String = getParamDao().getValue("Token")): Observable<JsonResult<HolderWithdrawRecordHeader>>

    //修改时判断旧号码正确性
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("user/verifyOldMobilePhone")
    fun verifyOldMobile(
            @Body params: ParamsVerifyOldMobile,
            @Header("token") head:String = getParamDao().getValue("Token")
    ): Observable<JsonResult<Any>>

    /**
     * Posts the withdrawal request as a JSON body built from ParamsWithdraw. The content type is
     * fixed in the annotation rather than left to the body converter. The result's data is typed
     * Any, so no particular shape is imposed on it. Callers have only status and message as typed
     * fields to act on.
     */
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("cashOut/takeOut")
    fun withdraw(
            @Body params: ParamsWithdraw,
            @Header("token") head:String = getParamDao().getValue("Token")
    ): Observable<JsonResult<Any>>

    /**
     * Unlike getScoreDetail and getWithdrawRecord, this paged request returns HolderCollections
     * rather than PageData. Any paging information therefore has to come from that holder's own
     * fields. The body is the same Page type the other paged calls send, serialized as JSON under
     * the fixed content type.
     */
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("user/findFavoriteGoods")
    fun getCollections(
            @Body page: Page,
            @Header("token") head:String = getParamDao().getValue("Token")
    ): Observable<JsonResult<HolderCollections>>

    /**
     * Sends the binding details as the request body with no fixed Content-Type. The media type
     * therefore comes from the converter registered on Retrofit, unlike withdraw and the other
     * posts that carry an explicit header. The answer is read through JsonResult with data typed
     * Any.
     */
    @POST("cashOut/bindingAlipay")
    fun bindAlipay(
            @Body params: ParamsBindAlipay,
            @Header("token") head:String = getParamDao().getValue("Token")
    ): Observable<JsonResult<Any>>

    @POST("cashOut/findBindingInfo")
    fun getAlipayAccountInfo(
            @Header("token") head:String = getParamDao().getValue("Token")
    ): Observable<JsonResult<HolderAlipayInfo>>

}
