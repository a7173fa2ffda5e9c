/*
 * Uses activity_right_and_level as the content view on creation; no further logic is added to
 * BaseUserActivity.
 */
package com.selvelix.usermodule.activities

import android.os.Bundle
import com.selvelix.usermodule.R
import com.selvelix.usermodule.ui.BaseUserActivity

class RightAndLevelActivity : BaseUserActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_right_and_level)
    }
}
