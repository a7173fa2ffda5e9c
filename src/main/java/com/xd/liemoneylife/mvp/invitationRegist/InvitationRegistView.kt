/*
 * Screen callbacks for the share image URL and register-page data; the latter does nothing by
 * default.
 */
package com.xd.liemoneylife.mvp.invitationRegist

import client.torsavan_overseas.base.mvp.view.IBaseView

import com.torsavan.provider.been.json.RegisterPageBean

interface InvitationRegistView : IBaseView {

    fun shareAppPromoCodeV(url: String)

    fun registerPageV(registerPageBean: RegisterPageBean){}
}
