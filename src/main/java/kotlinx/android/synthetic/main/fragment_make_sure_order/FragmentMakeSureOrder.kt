// Stands in for the Kotlin Android Extensions accessors of layout fragment_make_sure_order, which no compiler plugin generates here.
package kotlinx.android.synthetic.main.fragment_make_sure_order

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Ids resolve against com.xd.mallmodel.R, so they must exist in that module's resources. The !!
 * turns a lookup that finds nothing, as when this layout is not the one on screen, into a
 * NullPointerException.
 */
val Activity.btn_make_sure_pay: Button
    get() = findViewById<Button>(com.xd.mallmodel.R.id.btn_make_sure_pay)!!

/**
 * Each read walks the view tree again, so a caller that touches the same view many times can keep
 * it in a local.
 */
val Activity.iv_edit_address: ImageView
    get() = findViewById<ImageView>(com.xd.mallmodel.R.id.iv_edit_address)!!

val Activity.iv_make_sure_product_img: ImageView
    get() = findViewById<ImageView>(com.xd.mallmodel.R.id.iv_make_sure_product_img)!!

val Activity.ll_add_order_address: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_add_order_address)!!

val Activity.ll_order_address: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_order_address)!!

/**
 * A RecyclerView with no LayoutManager lays out nothing, so one must be set before any rows appear
 * here.
 */
val Activity.rvPaymentMethod: RecyclerView
    get() = findViewById<RecyclerView>(com.xd.mallmodel.R.id.rvPaymentMethod)!!

val Activity.tv_make_sure_address_des: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_make_sure_address_des)!!

val Activity.tv_make_sure_address_mobile: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_make_sure_address_mobile)!!

val Activity.tv_make_sure_address_name: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_make_sure_address_name)!!

/**
 * TextView.setText with an Int treats the number as a string resource id, so a numeric amount must
 * become a String before it is set here.
 */
val Activity.tv_make_sure_order_payMoney: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_make_sure_order_payMoney)!!

val Activity.tv_make_sure_product_count: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_make_sure_product_count)!!

val Activity.tv_make_sure_product_coupon: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_make_sure_product_coupon)!!

val Activity.tv_make_sure_product_group: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_make_sure_product_group)!!

val Activity.tv_make_sure_product_name: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_make_sure_product_name)!!

val Activity.tv_make_sure_product_price: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_make_sure_product_price)!!

val Activity.tv_make_sure_product_real: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_make_sure_product_real)!!

val Activity.tv_make_sure_product_shopping: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_make_sure_product_shopping)!!

val Activity.tv_make_sure_product_specValue: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_make_sure_product_specValue)!!

/**
 * The returned views belong to the activity's hierarchy. Holding one after the activity is
 * destroyed keeps that whole hierarchy in memory.
 */
val Activity.tv_make_sure_product_total: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_make_sure_product_total)!!
