/*
 * Sets activity_sharer as the content view on creation and adds no other logic of its own.
 */
package com.selvelix.usermodule.activities

import android.os.Bundle
import com.selvelix.usermodule.R
import com.selvelix.usermodule.ui.BaseUserActivity

class SharerActivity : BaseUserActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sharer)
    }
}
