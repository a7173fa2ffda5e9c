// Stands in for the kotlinx.android.synthetic accessors of layout activity_main.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.ashokvarma.bottomnavigation.BottomNavigationBar

val Activity.navigationBar: BottomNavigationBar
    get() = findViewById<BottomNavigationBar>(com.xd.liemoneylife.R.id.navigationBar)!!
