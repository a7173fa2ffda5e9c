/*
 * Checks the member screens hosted in nav_host. On MyRightActivity, the rights page shows the
 * signed-in user's name, points and level with two list rows, and links to ScoreActivity and to
 * TeacherFragment. On RightAndLevelActivity, the levels table shows its percentages and row names
 * and also links to TeacherFragment.
 */
package com.selvelix.usermodule.ui.level

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.usermodule.R
import com.selvelix.usermodule.activities.MyRightActivity
import com.selvelix.usermodule.activities.RightAndLevelActivity
import com.selvelix.usermodule.activities.ScoreActivity
import com.selvelix.usermodule.ui.teacher.TeacherFragment
import com.xd.liemoneylife.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class MyRightFragmentTest : AppTest() {
    @Test
    fun myRightsShowTheUserAndLeadToPointsAndMentor() {
        // The purchase is recorded before signInWithProfile, so it is already in place when the
        // profile and this screen load.
        backend.buy("13800000001", "5001", 1, System.currentTimeMillis())
        signInWithProfile("13800000001")
        val a = Robolectric.buildActivity(MyRightActivity::class.java).setup().get()
        val v = shownFragment(a, R.id.nav_host, MyRightFragment::class.java)
        assertEquals("User0001", v.findViewById<TextView>(R.id.tv_name).text)
        assertEquals("39", v.findViewById<TextView>(R.id.tv_score).text)
        assertEquals("普通会员", v.findViewById<TextView>(R.id.tv_level_type).text)
        assertEquals(2, v.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        v.findViewById<View>(R.id.score_click_container).performClick()
        // The points area opens a separate activity, while the button below swaps the fragment
        // inside the same nav_host.
        waitForStarted<ScoreActivity>()
        v.findViewById<View>(R.id.btn_connect_teacher).performClick()
        shownFragment(a, R.id.nav_host, TeacherFragment::class.java)
    }

    @Test
    fun levelsTableAndContactTheMentor() {
        signIn()
        val a = Robolectric.buildActivity(RightAndLevelActivity::class.java).setup().get()
        val v = shownFragment(a, R.id.nav_host, RightAndLevelFragment::class.java)
        val vip = v.findViewById<View>(R.id.item_vip_1)
        assertEquals("80", vip.findViewById<TextView>(R.id.tv_percent).text)
        assertEquals("自购返现", vip.findViewById<TextView>(R.id.tv_name).text)
        // Percentages are compared as shown strings, so "02" keeps its leading zero and "80"
        // carries no percent sign.
        assertEquals("02", v.findViewById<View>(R.id.item_city_4).findViewById<TextView>(R.id.tv_percent).text)
        v.findViewById<View>(R.id.tv_contact_teacher).performClick()
        shownFragment(a, R.id.nav_host, TeacherFragment::class.java)
    }

    @Test
    fun vipTeamRewardsNameEachMemberLevel() {
        signIn()
        val a = Robolectric.buildActivity(RightAndLevelActivity::class.java).setup().get()
        val v = shownFragment(a, R.id.nav_host, RightAndLevelFragment::class.java)
        // The lookup goes through the included row first because item rows reuse the inner ids
        // tv_name and tv_percent, and a window-wide search would return the first row's view.
        fun name(item: Int) = v.findViewById<View>(item).findViewById<TextView>(R.id.tv_name).text.toString()
        // These names hold a line break between the member level and the reward text.
        assertEquals("团队普通会员\n下单奖励", name(R.id.item_vip_2))
        assertEquals("团队VIP会员\n下单奖励", name(R.id.item_vip_3))
    }
}
