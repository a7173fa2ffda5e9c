package com.xd.liemoneylife.mvp.home

import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.been.json.UnreadCountBeen
import com.torsavan.provider.mvp.MainBaseHandler
import com.xd.mallmodel.been.json.LimitedBean

/**
 * The model reports the parsed home data back to the presenter through this; the channel grid
 * comes through channelListH.
 */
interface HomeHandler : MainBaseHandler {
    fun bannerListH(bannerList: List<BannerBeen>)

    /**
     * Mutable because HomeFragment appends its "more" cell to the list it receives.
     */
    fun skillListH(skillList: MutableList<LimitedBean>)

    /**
     * systemNum and gainNum in it may be null.
     */
    fun unreadCountH(unreadCount: UnreadCountBeen)
}
