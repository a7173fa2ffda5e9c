/*
 * A full-width buy popup for one product. It inflates a layout and fills it from a GoodsOwnerBeen
 * with the image, name, opening price and a struck-through market price. The spec groups are
 * listed in a SpecVoListAdapter. The sub and add buttons change the public count, which never
 * drops below 1 and which the caller can read when its buy listener fires. Choosing a spec calls
 * priceRefresh to replace the shown price, and the popup closes from its close icon or from a
 * release above its content.
 */
package com.xd.mallmodel.ui.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.xd.mallmodel.ui.adapter.SpecVoListAdapter
import com.torsavan.provider.util.PictureUtil

/**
 * itemsOnClick is attached only to the buy button. The popup handles every other control itself.
 */
class BuyProductPopupWindows(context: Context, goodsOwnerBeen: GoodsOwnerBeen, itemsOnClick: View.OnClickListener?) :
    PopupWindow(context) {


    private val mMenuView: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.buy_product_popwindows, null)
    private val bt_buy_cur:Button = mMenuView.findViewById(R.id.bt_buy_cur)
    private val ll_sub:LinearLayout = mMenuView.findViewById(R.id.ll_sub)
    private val ll_add:LinearLayout = mMenuView.findViewById(R.id.ll_add)
    val rv_label:RecyclerView = mMenuView.findViewById(R.id.rv_label)
    private val iv_pop_product_window:ImageView = mMenuView.findViewById(R.id.iv_pop_product_window)
    private val tv_goods_pop_name:TextView = mMenuView.findViewById(R.id.tv_goods_pop_name)
    private val tv_goods_pop_price:TextView = mMenuView.findViewById(R.id.tv_goods_pop_price)
    private val tv_goods_pop_market_price:TextView = mMenuView.findViewById(R.id.tv_goods_pop_market_price)
    private val tv_product_pop_count:TextView = mMenuView.findViewById(R.id.tv_product_pop_count)
    private val iv_buy_pop_close:ImageView = mMenuView.findViewById(R.id.iv_buy_pop_close)

    /**
     * Quantity chosen in the popup, starting at 1 and shown in tv_product_pop_count.
     */
    var count = 1

    init {

        bt_buy_cur.setOnClickListener(itemsOnClick)
        this.contentView = mMenuView
        this.width = WindowManager.LayoutParams.MATCH_PARENT
        this.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Makes the popup take input focus while it is shown.
        this.isFocusable = true
        this.setBackgroundDrawable(ColorDrawable(-0x50000000))
        // a touch released above the popup's content dismisses it
        mMenuView.setOnTouchListener { _, event ->
            val height = mMenuView.findViewById<View>(R.id.pop_layout).top
            val y: Int = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }
            }
            true
        }

        iv_buy_pop_close.setOnClickListener {
            dismiss()
        }

        ll_sub.setOnClickListener {
            // Keeps the quantity at least 1, so a tap at 1 changes nothing.
            if(count > 1) {
                count--
                tv_product_pop_count.text= count.toString()
            }
        }
        ll_add.setOnClickListener {
            // The count has no upper limit here.
            count++
            tv_product_pop_count.text= count.toString()
        }



        PictureUtil.load10Round(iv_pop_product_window, goodsOwnerBeen.images, context)
        tv_goods_pop_name.text = goodsOwnerBeen.goodsName

        // The opening price comes from the first spec of the first group. A null link or an empty
        // list in the chain is appended as the text "null".
        tv_goods_pop_price.text = "¥" + goodsOwnerBeen.specVOList?.getOrNull(0)?.specList?.getOrNull(0)?.specPrice


        tv_goods_pop_market_price.text = "原价"+goodsOwnerBeen.marketPrice
        // This assignment replaces the view's paint flags with only strike-through and anti-alias.
        tv_goods_pop_market_price.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // The spec list is shown only when it has entries, and this line requires specVOList to be
        // non-null.
        if(goodsOwnerBeen.specVOList!!.size > 0){
            rv_label.visibility = View.VISIBLE

            rv_label.layoutManager = LinearLayoutManager(context)

            // The callback gets the chosen group and the index inside it, and the price is read
            // from that group's specList. For example, index 2 with specPrice "19.9" shows
            // "¥19.9", and a null price shows only "¥".
            val specVoListAdapter = SpecVoListAdapter{it,position->
                priceRefresh("¥" + (it.specList?.get(position)?.specPrice.orEmpty()))

            }
            rv_label.adapter = specVoListAdapter
            specVoListAdapter.setList(goodsOwnerBeen.specVOList!!)
            specVoListAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Public so that other code can also overwrite the shown price.
     */
    fun priceRefresh(value:String){
        tv_goods_pop_price.text = value
    }
}
