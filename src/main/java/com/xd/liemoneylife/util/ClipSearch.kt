/*
 * Activity extension that turns copied text into a goods offer. A stored one-shot flag gates it,
 * and the clipboard text is read and trimmed. One goods-list request then searches every channel
 * for it, and the reply chooses between two DialogManagerUtils popups. Both popups get the same
 * search action, which opens SearchMallActivity with the text.
 */
package com.xd.liemoneylife.util

import android.app.Activity

import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.ext.getParamDao
import client.torsavan_overseas.base.net.RetrofitManager
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.xd.mallmodel.util.ClipBoardUtil
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.net.MallApi
import com.torsavan.provider.ui.DialogManagerUtils

/**
 * The copied text is looked up among all channels' goods: the first match is offered (buy it, or
 * search for more), else a search for the text is offered. The clipboard is cleared once read.
 */
fun Activity.searchClipboard() {
    // The flag is cleared before any other check. At most one call proceeds each time something
    // sets needSearchClip true, even when the clipboard turns out to be empty.
    if (!getParamDao().getBooleanValue("needSearchClip")) return
    getParamDao().setBooleanValue("needSearchClip", false)
    val text = ClipBoardUtil.paste(this).trim()
    // Blank text stops here and leaves the clipboard untouched.
    if (text.isEmpty()) return
    ClipBoardUtil.clear(this)
    // One shared action, so both popups search for exactly the trimmed text.
    val search: () -> Unit = { ARouter.getInstance().build("/mall/SearchMallActivity").withString("searchString", text).navigation() }
    RetrofitManager.getInstance().setCreate(MallApi::class.java)
        .goodsList(UserStorage.token, GoodsListHttp(1, 1, keyword = text, type = "1", isAllChannel = 1))
        .callBackRequest(this, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // data is parsed as a JSON array and only its first element is used. An empty
                // array leads to the search-only popup.
                val goods = JSON.parseArray(responseBeen.data, GoodsBeen::class.java).firstOrNull()
                if (goods == null) {
                    DialogManagerUtils.getInstance().showGuessYourLikeChoicePop(this@searchClipboard, text, search, {})
                    return
                }
                // The third argument is a no-op and the fourth is the search. The extras use the
                // keys ProductDetailFragment reads. A null channelId sends no cid, which puts that
                // screen on its self-run path.
                DialogManagerUtils.getInstance().showGuessYourLikePop(this@searchClipboard, goods, {
                    ARouter.getInstance().build("/mall/ProductDetailFragment")
                        .withString("goodsId", goods.goodsId)
                        .withString("cid", goods.channelId?.toString())
                        .withString("categoryId", goods.categoryId?.toString())
                        .withString("fav", goods.couponInfo?.fav.toString())
                        .withString("couponStartTime", goods.couponInfo?.couponStartTime.toString())
                        .withString("couponEndTime", goods.couponInfo?.couponEndTime.toString())
                        .withString("itemUrl", goods.itemClickUrl)
                        .withString("commission", goods.commission.toString())
                        .withString("volume", goods.volume)
                        .navigation()
                    Unit
                }, {}, search)
            }

            // A failed request shows no popup. The flag and clipboard were already cleared, so the
            // text is not tried again.
            override fun callBackFail(e: Throwable, msg: String) {
            }
        })
}
