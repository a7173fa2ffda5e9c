/*
 * Shows two message pages in a ViewPager under a TabLayout: SysMsgFragment as "系统公告" and
 * GainMsgFragment as "获奖消息". The fragment list and the title list are matched by position, so
 * their orders must agree.
 */
package com.xd.liemoneylife.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import client.torsavan_overseas.base.ui.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.xd.liemoneylife.R
import com.xd.liemoneylife.ui.adapter.MsgFragmentPagerAdapter
import com.xd.liemoneylife.ui.fragment.GainMsgFragment
import com.xd.liemoneylife.ui.fragment.SysMsgFragment

class MsgActivity : BaseActivity() {
    override fun initLayoutView(): Int = R.layout.activity_msg

    override fun initIntentData(intent: Intent) {
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        val pagerAdapter = MsgFragmentPagerAdapter(
            supportFragmentManager, this,
            listOf(SysMsgFragment(), GainMsgFragment()), listOf("系统公告", "获奖消息")
        )
        val pager = findViewById<ViewPager>(R.id.vp_msg)
        pager.adapter = pagerAdapter
        val tabs = findViewById<TabLayout>(R.id.tl_msg)
        tabs.setupWithViewPager(pager)
        // setupWithViewPager rebuilds every tab from the adapter, so the custom tab views are set
        // only after it runs. Views set earlier would be thrown away.
        for (i in 0 until tabs.tabCount) tabs.getTabAt(i)?.customView = pagerAdapter.getTabView(i)
    }
}
