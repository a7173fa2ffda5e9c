/*
 * Fetches flash-sale time slots, and the goods for one request, each with the stored user token,
 * then parses the JSON data into lists for modelHandler. The goods request's soldOut value is
 * stamped onto every parsed item before delivery. Failures reach modelHandler as toast messages.
 * The presenter sets modelHandler before either call.
 */
package com.xd.mallmodel.mvp.limitedtimefragment

import android.content.Context
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.xd.mallmodel.been.json.LimitedBean
import com.torsavan.provider.been.http.SkillListHttpBean
import com.torsavan.provider.been.json.SkillRuleBeen
import com.torsavan.provider.mvp.MainBaseModel

/**
 * 文件描述：限时抢购的model
 */
class LimitiedTimeModel : MainBaseModel<LimitiedTimeHandler>() {
    /**
     * 秒杀时间段列表
     */
    fun skillRuleListM(context: Context) {
        callBackRequest(
                mallApi.skillRuleList(UserStorage.token)
                , context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // parseArray turns the data string, which should hold a JSON array, into a list of
                // SkillRuleBeen.
                val skillRuleList = JSON.parseArray(responseBeen.data, SkillRuleBeen::class.java)
                modelHandler.skillRuleListH(skillRuleList)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }
        )
    }

    /**
     * 秒杀商品列表
     */
    fun skillListM(context: Context, skillListHttpBean: SkillListHttpBean) {
        callBackRequest(
                mallApi.skillList(UserStorage.token, skillListHttpBean)
                , context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val skillGoodsList = JSON.parseArray(responseBeen.data, LimitedBean::class.java)
                // Each item takes soldOut from the request rather than from the parsed JSON. A
                // list fetched with soldOut set therefore reports that value on every item,
                // replacing any parsed value.
                for (bean in skillGoodsList) {
                    bean.soldOut = skillListHttpBean.soldOut
                }
                modelHandler.skillListH(skillGoodsList)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }
        )
    }

    override fun getHttp() {

    }
}
