/*
 * Requests goods lists and goods owner lists with the stored user token and passes the parsed
 * arrays to the attached handler. Both requests follow one pattern: a successful response is
 * parsed as a JSON array of its bean type, and a failure shows the server message as a toast
 * instead of delivering a list. The handler must be attached before either call.
 */
package com.xd.liemoneylife.mvp.waterfallproduct

import android.content.Context
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.http.GoodsOwnerListHttp
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.mvp.MainBaseModel

class WaterFallProductModel: MainBaseModel<WaterFallProductHandler>() {
    override fun getHttp() {

    }

    /**
     * The paging offset in goodsListHttp decides whether the guide entry is inserted, so the value
     * 1 marks the first page.
     */
    fun goodsListM(context: Context, goodsListHttp: GoodsListHttp) {
        getMallApi().goodsListHome(UserStorage.token, goodsListHttp).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val goodsList = JSON.parseArray(responseBeen.data,
                        GoodsBeen::class.java)
                // Only on a first page that holds goods, a guide placeholder goes in at index 1, after
                // the first product. Three goods become four, with the guide second.
                if (goodsListHttp.pageOffset == 1 && goodsList.isNotEmpty()) goodsList.add(1, GoodsBeen().apply { newGuideStatus = true })//新手引导
                modelHandler.goodsListH(goodsList)
            }

            // On failure the list callback is not called; only the message reaches the handler.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }

    fun goodsOwnerListM(context: Context, goodsOwnerListHttp: GoodsOwnerListHttp) {
        getMallApi().goodsOwnerList(UserStorage.token, goodsOwnerListHttp).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Goods owner lists are passed on as parsed, with no entries added.
                val goodsOwnerList = JSON.parseArray(responseBeen.data,
                        GoodsOwnerBeen::class.java)
                modelHandler.goodsOwnerListH(goodsOwnerList)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }
}
