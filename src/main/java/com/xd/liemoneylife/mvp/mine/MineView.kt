/*
 * Screen callback run after the user's info has been refreshed and stored.
 */
package com.xd.liemoneylife.mvp.mine

import client.torsavan_overseas.base.mvp.view.IBaseView

interface MineView : IBaseView {

    fun findUserInfoV()


}
