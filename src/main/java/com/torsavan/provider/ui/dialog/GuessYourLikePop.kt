/*
 * Shows a product card popup with an image, name, prices, monthly sales and a row of labels, plus
 * a close icon and two action buttons. onCreatePopupView inflates the layout and caches the views
 * into nullable fields. setContent then fills them from a GoodsBeen and also attaches the click
 * handlers, so the buttons react only after setContent has been called. setOnClickListener stores
 * the callback that the buttons read at click time, so it may be set before or after setContent.
 * maskAll lets the caller stretch the popup's layout to the full screen.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.torsavan_overseas.base.ext.isNotNullOrEmpty
import com.torsavan.provider.R
import com.torsavan.provider.been.json.CouponInfo
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.ui.adapter.LabelAdapter
import com.torsavan.provider.util.PictureUtil
import razerdp.basepopup.BasePopupWindow
import java.lang.reflect.Field

class GuessYourLikePop(val mContext: Context) : BasePopupWindow(mContext) {
    private var niv_search_img: ImageView? = null
    private var rv_label: RecyclerView? = null
    private var tv_product_name: TextView? = null
    private var tv_pop_real_price: TextView? = null
    private var tv_pop_market_price: TextView? = null
    private var tv_pop_sale_num: TextView? = null
    private var tvCancel: ImageView? = null
    private var btCommon: TextView? = null
    private var btSearchMore: TextView? = null
    private var onClickListener: OnPopClickListener? = null

    override fun onCreatePopupView(): View {
        val view: View = createPopupById(R.layout.pop_search_your_like)

        niv_search_img = view.findViewById(R.id.niv_search_img)
        rv_label = view.findViewById(R.id.rv_label)
        tv_product_name = view.findViewById(R.id.tv_product_name)
        tv_pop_real_price = view.findViewById(R.id.tv_pop_real_price)
        tv_pop_market_price = view.findViewById(R.id.tv_pop_market_price)
        tv_pop_sale_num = view.findViewById(R.id.tv_pop_sale_num)
        tvCancel = view.findViewById(R.id.tvCancel)
        btCommon = view.findViewById(R.id.btCommon)
        btSearchMore = view.findViewById(R.id.btSearchMore)

        return view
    }

    override fun getClickToDismissView(): View {
        return this.popupWindowView
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

    override fun initShowAnimation(): Animation? {
        return AnimationSet(false)
    }

    /**
     * Every view access uses ?., so if the fields are still null because onCreatePopupView has not
     * run, the text and listener steps are skipped. Each call replaces the click handlers, the
     * layout manager and the adapter.
     */
    fun setContent(item: GoodsBeen) {
        PictureUtil.load10Round(
            niv_search_img,
            item.goodsMainPicture,
            context
        )
        tv_product_name?.text = item.goodsName

        tv_pop_real_price?.text =
            item.vipPrice.toString()
        tv_pop_sale_num?.text = "月销" + item.volume
        tv_pop_market_price?.text = "原价" + item.marketPrice
        // Assigning paintFlags replaces any flags already on the view with only strike-through and
        // anti-aliasing, so the original price is drawn crossed out.
        tv_pop_market_price?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // The close icon only dismisses; it does not call onCancelClick.
        tvCancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })

        btCommon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
                onClickListener?.onConfirmClick()
            }
        })

        btSearchMore?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
                onClickListener?.onSearchMall()
            }
        })
        // 设置LayoutManager
        rv_label?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // 初始化适配器
        val labelAdapter = LabelAdapter()
        rv_label?.adapter = labelAdapter
        // Labels are built in a fixed order, with the coupon label (type 1) first and the
        // commission label (type 2) second. For example, a fav of "5" with an empty commission
        // gives one type-1 label, and if neither is present the adapter gets an empty list.
        val labelList: MutableList<CouponInfo> = ArrayList<CouponInfo>()
        // The coupon label needs both a couponInfo object and a fav value that passes
        // isNotNullOrEmpty. The fav text is put into a new CouponInfo rather than reusing
        // item.couponInfo.
        if (item.couponInfo != null) {
            if (item.couponInfo?.fav
                    .isNotNullOrEmpty()
            ) {
                val couponInfo = CouponInfo()
                couponInfo.fav = item.couponInfo?.fav
                couponInfo.type = 1
                labelList.add(couponInfo)
            }
        }
        // isNullOrEmpty treats both null and "" as no commission, so neither adds a label.
        if (!item.commission.isNullOrEmpty()) {
            val couponInfo = CouponInfo()
            couponInfo.fav = item.commission
            couponInfo.type = 2
            labelList.add(couponInfo)

        }
        labelAdapter.setList(labelList)
        labelAdapter.notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: OnPopClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnPopClickListener {
        fun onCancelClick()
        fun onConfirmClick()
        fun onSearchMall()
    }

    // 通过反射让弹窗布局延伸到全屏
    fun maskAll() {
        // Sets the private mLayoutInScreen field of the underlying PopupWindow through reflection
        // on Lollipop and later, the same way as the choice popup. If reflection fails, it only
        // prints the stack trace.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                val mLayoutInScreen: Field =
                    PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                mLayoutInScreen.isAccessible = true
                mLayoutInScreen.set(getPopupWindow(), true)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }
}
