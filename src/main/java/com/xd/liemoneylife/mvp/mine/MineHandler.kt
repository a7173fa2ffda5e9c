/*
 * Callback the profile model calls once fresh user info has been stored.
 */
package com.xd.liemoneylife.mvp.mine

import com.torsavan.provider.mvp.MainBaseHandler

interface MineHandler : MainBaseHandler {
    fun findUserInfoH()

}
