/*
 * Splash-screen callbacks: getUserInfoV after the profile is saved, plus findServiceTelV.
 */
package com.xd.liemoneylife.mvp.splash

import client.torsavan_overseas.base.mvp.view.IBaseView

interface SplashView : IBaseView {

    fun getUserInfoV()

    fun findServiceTelV()

}
