/*
 * Callbacks through which the invitation model hands a share image URL or parsed register-page
 * data back up.
 */
package com.xd.liemoneylife.mvp.invitationRegist

import com.torsavan.provider.been.json.RegisterPageBean
import com.torsavan.provider.mvp.MainBaseHandler

interface InvitationRegistHandler  : MainBaseHandler {
    fun shareAppPromoCodeH(imageUrl: String)

    fun registerPageH(registerPageBean: RegisterPageBean)
}
