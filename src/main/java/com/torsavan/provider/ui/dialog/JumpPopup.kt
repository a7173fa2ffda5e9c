/*
 * Shows a jump notice popup for a channel identified by cid, with optional cash-back and coupon
 * rows, a value line, and the channel's name and icon. onCreatePopupView binds the lateinit views
 * and wires the back icon to dismiss. setValue must run after that, or reading an unassigned
 * lateinit field throws UninitializedPropertyAccessException. The channel name and icon URL come
 * from the parameter store under keys built from cid.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import client.xiudian_overseas.base.R
import client.torsavan_overseas.base.ext.getParamDao
import com.torsavan.provider.util.PictureUtil
import razerdp.basepopup.BasePopupWindow

class JumpPopup(val mContext: Context) : BasePopupWindow(mContext) {
    private lateinit var tvGotoName: TextView;
    private lateinit var tvBackValue: TextView;
    private lateinit var tvValue: TextView;
    private lateinit var tvCouponValue: TextView;
    private lateinit var ivIconGoto: ImageView;

    private lateinit var ivBack: ImageView;
    private lateinit var tvCoupon: TextView;
    private lateinit var ll_jump_pop_coupon: LinearLayout;
    private lateinit var ll_jump_pop_cash: LinearLayout;


    override fun onCreatePopupView(): View {
        val view: View = createPopupById(R.layout.popup_jump)
        tvGotoName = view.findViewById(R.id.tv_goto_name)
        tvBackValue = view.findViewById(R.id.tv_back_value)
        tvCouponValue = view.findViewById(R.id.tv_coupon_value)
        tvValue = view.findViewById(R.id.tv_jump_value)
        ivIconGoto = view.findViewById(R.id.iv_icon_goto)
        ivBack = view.findViewById(R.id.iv_back)
        tvCoupon = view.findViewById(R.id.tv_coupon)
        ll_jump_pop_coupon = view.findViewById(R.id.ll_jump_pop_coupon)
        ll_jump_pop_cash = view.findViewById(R.id.ll_jump_pop_cash)

        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })

        return view
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

    override fun initShowAnimation(): Animation? {
        return AnimationSet(false)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    fun setValue(backValue: String, couponValue: String, value: String, cid: String) {
        // An empty string hides the row with INVISIBLE, so the row keeps its space in the layout
        // and the popup's size does not change. Any non-empty string, even one made of spaces,
        // shows the row.
        if (backValue.isEmpty()) {
            ll_jump_pop_cash.visibility = View.INVISIBLE
        } else {
            ll_jump_pop_cash.visibility = View.VISIBLE
            tvBackValue.text = backValue
        }
        if (couponValue.isEmpty()) {
            ll_jump_pop_coupon.visibility = View.INVISIBLE
        } else {
            ll_jump_pop_coupon.visibility = View.VISIBLE
            tvCouponValue.text = couponValue
        }
        tvValue.text = value
        // For cid "1" the keys are "channel_1_name" and "channel_1_img".
        tvGotoName.text = getParamDao().getValue("channel_" + cid + "_name")
        val iconUrl = getParamDao().getValue("channel_" + cid + "_img")
        PictureUtil.load10Round(ivIconGoto, iconUrl, context)
        // Only cid "1" relabels the coupon caption; for any other cid the caption keeps the text
        // it already had.
        when (cid) {
            "1" -> {
                tvCoupon.text = "折扣"
            }
        }

    }
}
