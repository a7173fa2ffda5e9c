// Stands in for the Kotlin Android Extensions accessors of layout item_create_share (.view), which no compiler plugin generates here.
package kotlinx.android.synthetic.main.item_create_share.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Receivers are Views, so these search inside one row's view, not the whole activity. They throw
 * when the row lacks the id.
 */
val View.iv_share_choice_status: ImageView
    get() = findViewById<ImageView>(com.xd.mallmodel.R.id.iv_share_choice_status)!!

val View.niv_share_image: ImageView
    get() = findViewById<ImageView>(com.xd.mallmodel.R.id.niv_share_image)!!

val View.tv_share_tip: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_share_tip)!!
