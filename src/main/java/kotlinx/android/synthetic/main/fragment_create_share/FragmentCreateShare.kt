// Stands in for the Kotlin Android Extensions accessors of layout fragment_create_share, which no compiler plugin generates here.
package kotlinx.android.synthetic.main.fragment_create_share

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * These accessors extend Activity though the layout is a fragment's, so they resolve only while
 * that fragment's view is in the activity's window. If two copies of the layout are attached at
 * once, each lookup returns the first match found in the tree.
 */
val Activity.cl_create_share_main: ConstraintLayout
    get() = findViewById<ConstraintLayout>(com.xd.mallmodel.R.id.cl_create_share_main)!!

/**
 * If the id belongs to a view of another class, reading the property fails with ClassCastException
 * at the read, not at inflation, because the cast to the declared type sits at this call.
 */
val Activity.cl_create_share_pic: ConstraintLayout
    get() = findViewById<ConstraintLayout>(com.xd.mallmodel.R.id.cl_create_share_pic)!!

val Activity.cl_create_share_pic_bg: ConstraintLayout
    get() = findViewById<ConstraintLayout>(com.xd.mallmodel.R.id.cl_create_share_pic_bg)!!

val Activity.iv_create_share_image: ImageView
    get() = findViewById<ImageView>(com.xd.mallmodel.R.id.iv_create_share_image)!!

val Activity.ll_create_share_image: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_create_share_image)!!

val Activity.ll_create_share_notice: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_create_share_notice)!!

val Activity.ll_qq_room_share: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_qq_room_share)!!

val Activity.ll_qq_share: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_qq_share)!!

val Activity.ll_save_pic_share: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_save_pic_share)!!

val Activity.ll_wechat_friend_share: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_wechat_friend_share)!!

val Activity.ll_wechat_share: LinearLayout
    get() = findViewById<LinearLayout>(com.xd.mallmodel.R.id.ll_wechat_share)!!

/**
 * Typed as ImageView, so any subclass the layout may declare is reachable only through a cast.
 */
val Activity.niv_create_share: ImageView
    get() = findViewById<ImageView>(com.xd.mallmodel.R.id.niv_create_share)!!

val Activity.qrCode: ImageView
    get() = findViewById<ImageView>(com.xd.mallmodel.R.id.qrCode)!!

/**
 * A RecyclerView shows no rows until both a LayoutManager and an adapter are set. This list and
 * rv_create_share_lab below are separate lists, and each needs its own.
 */
val Activity.rv_create_share: RecyclerView
    get() = findViewById<RecyclerView>(com.xd.mallmodel.R.id.rv_create_share)!!

val Activity.rv_create_share_lab: RecyclerView
    get() = findViewById<RecyclerView>(com.xd.mallmodel.R.id.rv_create_share_lab)!!

/**
 * getText() on an EditText returns its live Editable, so a caller that keeps the input past later
 * edits should copy it with toString().
 */
val Activity.tie_share_input: EditText
    get() = findViewById<EditText>(com.xd.mallmodel.R.id.tie_share_input)!!

val Activity.tv_create_share_rel: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_create_share_rel)!!

val Activity.tv_cur_choice_num: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_cur_choice_num)!!

val Activity.tv_share_copy_btn: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_share_copy_btn)!!

val Activity.tv_share_image_name: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_share_image_name)!!

val Activity.tv_share_image_price: TextView
    get() = findViewById<TextView>(com.xd.mallmodel.R.id.tv_share_image_price)!!
