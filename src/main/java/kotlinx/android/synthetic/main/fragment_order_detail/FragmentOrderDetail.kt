// Stands in for the Kotlin Android Extensions accessors of layout fragment_order_detail, which no compiler plugin generates here.
package kotlinx.android.synthetic.main.fragment_order_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Each lookup searches the whole window from the decor view down. If another attached layout also
 * has this id, the first view met is returned, which may not be the one from this layout.
 */
val Activity.iv_copy: ImageView
    get() = findViewById<ImageView>(com.xd.mallmodel.R.id.iv_copy)!!

val Activity.iv_order_ready: ImageView
    get() = findViewById<ImageView>(com.xd.mallmodel.R.id.iv_order_ready)!!

/**
 * R.id names are case-sensitive, so this accessor must keep the capital O to match the generated
 * field.
 */
val Activity.ll_Order_detail_content: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_Order_detail_content)!!

val Activity.ll_express: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_express)!!

val Activity.ll_express_info: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_express_info)!!

/**
 * Typed as ImageView, so code that needs a subclass's API must cast the result.
 */
val Activity.niv_order_detail: ImageView
    get() = findViewById<ImageView>(com.xd.mallmodel.R.id.niv_order_detail)!!

val Activity.tv_order_detail_back: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_order_detail_back)!!

val Activity.tv_order_detail_deliver_address: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_order_detail_deliver_address)!!

val Activity.tv_order_detail_deliver_mobile: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_order_detail_deliver_mobile)!!

val Activity.tv_order_detail_deliver_name: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_order_detail_deliver_name)!!

val Activity.tv_order_detail_goods_money: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_order_detail_goods_money)!!

val Activity.tv_order_detail_goods_name: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_order_detail_goods_name)!!

val Activity.tv_order_detail_goods_spec: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_order_detail_goods_spec)!!

/**
 * setText with an Int looks the number up as a string resource, so numeric values shown in these
 * TextViews must be passed as a String.
 */
val Activity.tv_order_detail_no: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_order_detail_no)!!

val Activity.tv_order_detail_score: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_order_detail_score)!!

val Activity.tv_order_detail_status: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_order_detail_status)!!

val Activity.tv_order_detail_status_title: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_order_detail_status_title)!!

val Activity.tv_order_expressNum: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_order_expressNum)!!

/**
 * Like every accessor here, a read before setContentView, or while another layout is shown, throws
 * NullPointerException from the !!.
 */
val Activity.tv_order_settle_status: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_order_settle_status)!!
