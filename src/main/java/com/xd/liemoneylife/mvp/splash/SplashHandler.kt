/*
 * Model-to-presenter callback signalled once the user info is saved.
 */
package com.xd.liemoneylife.mvp.splash

import com.torsavan.provider.mvp.MainBaseHandler

interface SplashHandler : MainBaseHandler {

    fun getUserInfoH()

}
