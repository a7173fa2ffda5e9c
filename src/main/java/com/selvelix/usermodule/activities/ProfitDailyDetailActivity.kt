/*
 * Inflates a layout that holds a fragment_container navigation host, then starts the
 * profit_daily_detail_navigation graph with the current time as the start destination's arguments.
 */
package com.selvelix.usermodule.activities

import android.os.Bundle
import androidx.navigation.Navigation
import com.selvelix.usermodule.R
import com.selvelix.usermodule.ui.BaseUserActivity
import com.selvelix.usermodule.ui.profit.ProfitDetailFragmentArgs

class ProfitDailyDetailActivity : BaseUserActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profit_daily_detail)
        // Current time in whole seconds; the integer division truncates, e.g. 12345 ms becomes 12.
        var time = System.currentTimeMillis()/1000
        var args = ProfitDetailFragmentArgs(time)
        // setContentView must run first, otherwise fragment_container does not exist yet and the
        // lookup fails.
        val navController = Navigation.findNavController(this, R.id.fragment_container)
        navController.setGraph(R.navigation.profit_daily_detail_navigation,args.toBundle())
    }

}
