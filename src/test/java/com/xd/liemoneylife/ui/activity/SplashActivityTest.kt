package com.xd.liemoneylife.ui.activity

import android.widget.TextView
import client.torsavan_overseas.base.ext.getParamDao
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SplashActivityTest : AppTest() {
    @Test
    fun firstRunAgreementThenOpenScreenAdThenMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("agreement popup") { latestPopup()?.isShowing == true }
        latestPopup()!!.contentView.findViewById<TextView>(R.id.tvConfirm).performClick()
        assertEquals("1", getParamDao().getValue("isFist"))
        waitFor("countdown") { splash.findViewById<TextView>(R.id.tv_splash_banner_time).text.startsWith("跳过") }
        waitForStarted<MainActivity>()
        assertTrue(splash.isFinishing)
        assertEquals("400-100-2000", getParamDao().getValue("serviceTel"))
    }
}
