// Stands in for the Kotlin Android Extensions accessors of layout fragment_channel, which no compiler plugin generates here.
package kotlinx.android.synthetic.main.fragment_channel

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import client.torsavan_overseas.base.widget.NoScrollViewPager
import client.xiudian_overseas.base.widget.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.zhouwei.mzbanner.MZBannerView

/**
 * These extend Activity although the layout is a fragment's, so they find views only once that
 * fragment's view is in the activity's window. If two copies of the layout are attached, each
 * lookup returns the first match in the tree.
 */
val Activity.iv_channel_top_bg: ImageView
    get() = findViewById<ImageView>(com.xd.mallmodel.R.id.iv_channel_top_bg)!!

val Activity.ll_common_refresh: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_common_refresh)!!

/**
 * Star-projected because the layout cannot state the banner's page type, so a caller that needs
 * that type must cast.
 */
val Activity.mzBanner_channel: MZBannerView<*>
    get() = findViewById<MZBannerView<*>>(com.xd.mallmodel.R.id.mzBanner_channel)!!

val Activity.nav_channel_bar: NavigationBarView
    get() = findViewById<NavigationBarView>(com.xd.mallmodel.R.id.nav_channel_bar)!!

val Activity.pageProduct: NoScrollViewPager
    get() = findViewById<NoScrollViewPager>(com.xd.mallmodel.R.id.pageProduct)!!

val Activity.tl_product_type: TabLayout
    get() = findViewById<TabLayout>(com.xd.mallmodel.R.id.tl_product_type)!!
