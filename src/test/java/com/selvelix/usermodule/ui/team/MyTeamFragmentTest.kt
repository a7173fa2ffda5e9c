/*
 * Seeds a two-level invite tree and one purchase, then checks MyTeamActivity's counts of direct
 * and indirect members and how many of each are active. It also checks the list of direct members
 * with their active badge.
 */
package com.selvelix.usermodule.ui.team

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.usermodule.R
import com.selvelix.usermodule.activities.MyTeamActivity
import com.xd.liemoneylife.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class MyTeamFragmentTest : AppTest() {
    @Test
    fun teamCountsAndDirectMembers() {
        signIn("13800000001")
        // The signed-in user invites two direct members, and the first of them invites a third,
        // indirect member. Only the second direct member buys.
        backend.invite("13800000001", "13800000002")
        backend.invite("13800000001", "13800000003")
        backend.invite("13800000002", "13800000004")
        backend.buy("13800000003", "5001", 1, System.currentTimeMillis())
        val a = Robolectric.buildActivity(MyTeamActivity::class.java).setup().get()
        val direct = a.findViewById<TextView>(R.id.tv_direct_member)
        // Direct: 2 members, 1 active (the buyer). Other: 1 member, 0 active. A member counts as
        // active here once they have bought.
        waitFor("team counts") { direct.text == "共2人， 有效1人" }
        assertEquals("共1人， 有效0人", a.findViewById<TextView>(R.id.tv_other_member).text)
        val list = a.findViewById<RecyclerView>(R.id.recycler_direct_view)
        waitFor("members") { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("User0002", "User0003"), rows.map { it.findViewById<TextView>(R.id.name).text.toString() })
        // tv_enable is INVISIBLE for the member without a purchase and VISIBLE for the buyer, in
        // the order the rows are listed.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.tv_enable).visibility })
    }
}
