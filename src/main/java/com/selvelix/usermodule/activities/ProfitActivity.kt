/*
 * Sets activity_profit as the content view when created; no state or behavior is added beyond the
 * base activity.
 */
package com.selvelix.usermodule.activities

import android.os.Bundle
import com.selvelix.usermodule.R
import com.selvelix.usermodule.ui.BaseUserActivity

/**
 *    @Description: 我的收益
 */
class ProfitActivity : BaseUserActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profit)
    }
}
