/*
 * Hosts the mall screen. It only supplies the activity_mall layout and leaves intent, view and
 * saved-state handling empty.
 */
package com.xd.mallmodel.ui.activity

import android.content.Intent
import android.os.Bundle
import client.torsavan_overseas.base.ui.BaseActivity
import com.xd.mallmodel.R

class MallActivity : BaseActivity() {
    override fun initLayoutView(): Int = R.layout.activity_mall

    override fun initIntentData(intent: Intent) = Unit

    override fun initView() = Unit

    override fun initViewInstanceState(savedInstanceState: Bundle?) = Unit
}
