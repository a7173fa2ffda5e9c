/*
 * Inflates the activity_about_us layout as its content when created; everything else is inherited
 * from BaseUserActivity.
 */
package com.selvelix.usermodule.activities

import android.os.Bundle
import com.selvelix.usermodule.R
import com.selvelix.usermodule.ui.BaseUserActivity

/**
 * 关于我们
 */
class AboutUsActivity : BaseUserActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
    }
}
