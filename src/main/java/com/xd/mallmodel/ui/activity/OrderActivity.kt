/*
 * Hosts the order screen. It only supplies the activity_order layout and does nothing with the
 * intent, the views or the saved state.
 */
package com.xd.mallmodel.ui.activity

import android.content.Intent
import android.os.Bundle
import client.torsavan_overseas.base.ui.BaseActivity
import com.xd.mallmodel.R

/**
 * 订单
 */
class OrderActivity : BaseActivity() {
    override fun initLayoutView(): Int = R.layout.activity_order

    override fun initIntentData(intent: Intent) = Unit

    override fun initView() = Unit

    override fun initViewInstanceState(savedInstanceState: Bundle?) = Unit
}
