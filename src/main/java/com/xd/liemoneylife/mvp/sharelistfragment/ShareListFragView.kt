/*
 * Screen-side callback that receives the loaded list of share entries.
 */
package com.xd.liemoneylife.mvp.sharelistfragment

import client.torsavan_overseas.base.mvp.view.IBaseView

import com.xd.liemoneylife.been.json.ShareBeen

interface ShareListFragView : IBaseView {

    fun hairsListV(mutableList: MutableList<ShareBeen>)

}
