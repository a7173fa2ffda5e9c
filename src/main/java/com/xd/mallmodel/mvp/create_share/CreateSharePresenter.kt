/*
 * Lets a screen start any of three share requests and routes each result back to its view. Every
 * request method creates its own CreateShareModel, so concurrent requests do not share a model.
 * The single handler object forwards every result and every error message to view.
 */
package com.xd.mallmodel.mvp.create_share

import android.content.Context
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import com.xd.mallmodel.been.json.GoodsShareBean
import com.torsavan.provider.been.http.GoodsShareHttpBean
import com.torsavan.provider.been.http.RegisterPageCodeHttpBean
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.RegisterPageBean

class CreateSharePresenter : BasePresenter<CreateShareView>() {

    fun shareAppPromoCodeP(context: Context) {
        createModel(CreateShareModel()).apply {
            // Assigning the handler before calling the model method guarantees that the callbacks
            // have a target when the response arrives.
            modelHandler = handler
            shareAppPromoCodeM(context)
        }
    }

    fun goodsShareP(context: Context, goodsShareHttpBean: GoodsShareHttpBean) {
        createModel(CreateShareModel()).apply {
            modelHandler = handler
            goodsShareM(context, goodsShareHttpBean)
        }
    }

    fun registerPageP(context: Context, registerPageCodeHttpBean: RegisterPageCodeHttpBean) {
        createModel(CreateShareModel()).apply {
            modelHandler = handler
            registerPageM(context, registerPageCodeHttpBean)
        }
    }


    /**
     * Each forward uses view?, so results and toasts are discarded when no view is attached.
     */
    private val handler = object : CreateShareHandler {
        override fun shareAppPromoCodeH(imageUrl: String) {
            view?.shareAppPromoCodeV(imageUrl)
        }

        override fun goodsShareH(goodsShareBean: GoodsShareBean) {
            view?.goodsShareV(goodsShareBean)
        }

        override fun registerPageH(registerPageBean: RegisterPageBean) {
            view?.registerPageV(registerPageBean)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

        override fun channelListH(mutableList: MutableList<ChannelBean>) {
        }
    }
}
