/*
 * Home presenter: each P method creates a fresh HomeModel through createModel, points it at the
 * one shared handler and starts a single request. The handler forwards each result and toast to
 * the view only while a view is attached; anything arriving while the view is null is dropped.
 */
package com.xd.liemoneylife.mvp.home

import android.content.Context
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.UnreadCountBeen
import com.xd.mallmodel.been.json.LimitedBean

class HomePresenter : BasePresenter<HomeView>() {
    /**
     * One instance serves every model created here, so results from all requests reach the view by
     * the same path.
     */
    private val handler = object : HomeHandler {
        override fun bannerListH(bannerList: List<BannerBeen>) {
            view?.bannerListV(bannerList)
        }

        override fun channelListH(mutableList: MutableList<ChannelBean>) {
            view?.channelListV(mutableList)
        }

        override fun skillListH(skillList: MutableList<LimitedBean>) {
            view?.skillListV(skillList)
        }

        override fun unreadCountH(unreadCount: UnreadCountBeen) {
            view?.unreadCountV(unreadCount)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    fun bannerListP(context: Context) {
        createModel(HomeModel()).let {
            it.modelHandler = handler
            it.bannerListM(context)
        }
    }

    fun channelListP(context: Context) {
        createModel(HomeModel()).let {
            it.modelHandler = handler
            it.channelListM(context)
        }
    }

    fun skillListP(context: Context) {
        createModel(HomeModel()).let {
            it.modelHandler = handler
            it.skillListM(context)
        }
    }

    fun unreadCountP(context: Context) {
        createModel(HomeModel()).let {
            it.modelHandler = handler
            it.unreadCountM(context)
        }
    }
}
