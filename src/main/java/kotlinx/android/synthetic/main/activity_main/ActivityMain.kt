// Stands in for the Kotlin Android Extensions accessors of layout activity_main, which no compiler plugin generates here.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.ashokvarma.bottomnavigation.BottomNavigationBar

/**
 * Looks the view up on every access. The !! throws a NullPointerException when the current layout
 * has no navigationBar.
 */
val Activity.navigationBar: BottomNavigationBar
    get() = findViewById<BottomNavigationBar>(com.xd.liemoneylife.R.id.navigationBar)!!
