/*
 * Starts the splash-screen user-info load and relays its results to the attached SplashView. The
 * handler maps success to getUserInfoV and failures to showToast, and does nothing for channel
 * lists.
 */
package com.xd.liemoneylife.mvp.splash

import android.content.Context

import client.torsavan_overseas.base.mvp.presenter.BasePresenter

import com.torsavan.provider.been.json.ChannelBean

class SplashPresenter : BasePresenter<SplashView>() {

    private var handler = object : SplashHandler {

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

        override fun channelListH(mutableList: MutableList<ChannelBean>) {

        }

        override fun getUserInfoH() {

            view?.getUserInfoV()

        }

    }

    //获取用户信息
    fun getUserInfoP(context: Context) {

        // A fresh model is made per call, each wired to the same handler.
        var splashModel = createModel(SplashModel())

        splashModel.modelHandler = handler

        splashModel.getUserInfoM(context)

    }

}
