/*
 * Screen side of the home presenter: each V method receives one parsed result, and failures reach
 * the showToast it inherits.
 */
package com.xd.liemoneylife.mvp.home

import client.torsavan_overseas.base.mvp.view.IBaseView
import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.UnreadCountBeen
import com.xd.mallmodel.been.json.LimitedBean

interface HomeView : IBaseView {
    fun bannerListV(bannerList: List<BannerBeen>)

    fun channelListV(channelList: MutableList<ChannelBean>)

    fun skillListV(skillList: MutableList<LimitedBean>)

    fun unreadCountV(unreadCount: UnreadCountBeen)
}
