// Stands in for the Kotlin Android Extensions accessors of layout activity_search_mall, which no compiler plugin generates here.
package kotlinx.android.synthetic.main.activity_search_mall

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zhy.view.flowlayout.TagFlowLayout
import ezy.ui.layout.LoadingLayout

/**
 * Each accessor here runs findViewById on every read, walking the activity's view tree again, so
 * code that touches one view many times can keep it in a local. The !! turns a missing id, as
 * before setContentView or under another layout, into a NullPointerException.
 */
val Activity.frame_loading: LoadingLayout
    get() = findViewById<LoadingLayout>(com.xd.mallmodel.R.id.frame_loading)!!

val Activity.ll_hot_search: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_hot_search)!!

val Activity.ll_search_top: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_search_top)!!

val Activity.rv_sort_lab: RecyclerView
    get() = findViewById<RecyclerView>(com.xd.mallmodel.R.id.rv_sort_lab)!!

val Activity.tfl_search_label: TagFlowLayout
    get() = findViewById<TagFlowLayout>(com.xd.mallmodel.R.id.tfl_search_label)!!

/**
 * The fragment_channel package declares an accessor with this same name and type, so a file
 * importing both must alias one of them.
 */
val Activity.tl_product_type: TabLayout
    get() = findViewById<TabLayout>(com.xd.mallmodel.R.id.tl_product_type)!!

val Activity.view_dividing: View
    get() = findViewById<View>(com.xd.mallmodel.R.id.view_dividing)!!
