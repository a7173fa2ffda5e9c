/*
 * Fetches the goods category list with the stored user token and reports the result through
 * modelHandler. On success, fastjson parses the response data into CategoryBeen objects and passes
 * them to categoryListH. On failure, the error message goes to showToast instead. modelHandler
 * must be assigned before categoryListM is called, as ChoicePresenter does.
 */
package com.xd.liemoneylife.mvp.choice

import android.content.Context
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.call_back.LoadingCallBack
import client.torsavan_overseas.base.net.callBackRequest
import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.json.CategoryBeen
import com.torsavan.provider.mvp.MainBaseModel

class ChoiceModel : MainBaseModel<ChoiceHandler>() {

    override fun getHttp() {
    }

    fun categoryListM(context: Context) {
        //分类列表接口
        mallApi.goodsCategoryList(UserStorage.getToken()
        ).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Data is expected to be a JSON array whose elements map onto CategoryBeen fields.
                val categoryList = JSON.parseArray(
                    responseBeen.data,
                    CategoryBeen::class.java
                )
                modelHandler.categoryListH(categoryList)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }
}
