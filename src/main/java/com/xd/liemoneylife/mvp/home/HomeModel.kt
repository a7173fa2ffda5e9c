/*
 * Home screen data source. Each fetch method sends one request through callBackRequest with a
 * LoadingCallBack. On success it parses responseBeen.data with fastjson and passes the result to
 * modelHandler; on failure it shows the message as a toast. modelHandler has to be set before a
 * fetch starts, which HomePresenter does. The skill list and unread count requests send the stored
 * token, and the banner request sends none.
 */
package com.xd.liemoneylife.mvp.home

import android.content.Context
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.call_back.LoadingCallBack
import client.torsavan_overseas.base.net.callBackRequest
import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.SkillListHttpBean
import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.been.json.UnreadCountBeen
import com.torsavan.provider.mvp.MainBaseModel
import com.xd.mallmodel.been.json.LimitedBean

class HomeModel : MainBaseModel<HomeHandler>() {

    /**
     * No request is made here; each fetch is started by its own method.
     */
    override fun getHttp() {
    }

    //首页轮播图
    fun bannerListM(context: Context) {
        providerApi.goodsAdListByType("home").callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Parsed as a list of BannerBeen for the ad type "home".
                modelHandler.bannerListH(JSON.parseArray(responseBeen.data, BannerBeen::class.java))
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //限时抢购：第一页的10件
    fun skillListM(context: Context) {
        mallApi.skillList(UserStorage.token, SkillListHttpBean(1, 10)).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.skillListH(JSON.parseArray(responseBeen.data, LimitedBean::class.java))
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //未读消息数
    fun unreadCountM(context: Context) {
        providerApi.findUnreadCount(UserStorage.token).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The data here is one object, not a list.
                modelHandler.unreadCountH(JSON.parseObject(responseBeen.data, UnreadCountBeen::class.java))
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }
}
