// Stands in for the Kotlin Android Extensions accessors of layout item_goods_spec (.view), which no compiler plugin generates here.
package kotlinx.android.synthetic.main.item_goods_spec.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Searches inside the given row view and throws when the id is missing from it.
 */
val View.ll_goods_spec: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_goods_spec)!!

val View.tv_goods_spec: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_goods_spec)!!
