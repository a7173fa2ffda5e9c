/*
 * Callback contract the share-list model uses to hand parsed share entries back.
 */
package com.xd.liemoneylife.mvp.sharelistfragment

import com.xd.liemoneylife.been.json.ShareBeen
import com.torsavan.provider.mvp.MainBaseHandler

interface ShareListFragHandler : MainBaseHandler {

    fun hairsListH(mutableList: MutableList<ShareBeen>)

}
