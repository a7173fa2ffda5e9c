/*
 * Loads activity_teacher as the screen's content in onCreate, adding nothing else to
 * BaseUserActivity's behavior.
 */
package com.selvelix.usermodule.activities

import android.os.Bundle
import com.selvelix.usermodule.R
import com.selvelix.usermodule.ui.BaseUserActivity

/**
 * 升级教练界面
 */
class TeacherActivity : BaseUserActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher)
    }
}
