// Stands in for the Kotlin Android Extensions accessors of layout fragment_order_list, which no compiler plugin generates here.
package kotlinx.android.synthetic.main.fragment_order_list

import android.app.Activity
import android.widget.ImageView
import client.torsavan_overseas.base.widget.NoScrollViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Each read is a new lookup that throws when fragment_order_list's ids are not in the current
 * layout.
 */
val Activity.ivOrderBack: ImageView
    get() = findViewById<ImageView>(com.xd.mallmodel.R.id.ivOrderBack)!!

val Activity.pagerOrder: NoScrollViewPager
    get() = findViewById<NoScrollViewPager>(com.xd.mallmodel.R.id.pagerOrder)!!

val Activity.tabOrderType: TabLayout
    get() = findViewById<TabLayout>(com.xd.mallmodel.R.id.tabOrderType)!!
