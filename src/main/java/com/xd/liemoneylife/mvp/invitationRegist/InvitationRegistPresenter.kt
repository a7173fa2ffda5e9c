/*
 * Starts the invitation-register requests for its view and sends model results back to it. Each
 * public call creates a fresh InvitationRegistModel through createModel, wires in the shared
 * handler object, then fires the request. The handler forwards results to the view only while one
 * is attached.
 */
package com.xd.liemoneylife.mvp.invitationRegist

import android.content.Context

import client.torsavan_overseas.base.mvp.presenter.BasePresenter

import com.torsavan.provider.been.http.RegisterPageCodeHttpBean
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.RegisterPageBean

class InvitationRegistPresenter : BasePresenter<InvitationRegistView>() {

    private val handler = object : InvitationRegistHandler {

        // Inherited callback; any channel list passed here is discarded.
        override fun channelListH(mutableList: MutableList<ChannelBean>) {

        }

        override fun shareAppPromoCodeH(imageUrl: String) {
            view?.shareAppPromoCodeV(imageUrl)
        }

        override fun registerPageH(registerPageBean: RegisterPageBean) {
            view?.registerPageV(registerPageBean)
        }
    }

    fun shareAppPromoCodeP(context: Context) {
        createModel(InvitationRegistModel()).let {
            // The handler is assigned before the request starts, because the model's callbacks
            // call it.
            it.modelHandler = handler
            it.shareAppPromoCodeM(context)
        }
    }

    fun registerPageP(context: Context, registerPageCodeHttpBean: RegisterPageCodeHttpBean) {
        createModel(InvitationRegistModel()).let {
            it.modelHandler = handler
            it.registerPageM(context,registerPageCodeHttpBean)
        }
    }

}
