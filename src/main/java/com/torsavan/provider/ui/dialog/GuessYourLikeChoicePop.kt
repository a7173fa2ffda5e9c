/*
 * Shows a two-button confirmation popup carrying one line of text, built on BasePopupWindow.
 * onCreatePopupView inflates the layout, caches the three TextViews and wires both buttons.
 * setContent and setOnClickListener only fill in state that those views and handlers read later.
 * setContent writes through the cached view, so it has an effect only after onCreatePopupView has
 * run. Each button dismisses the popup first and then calls the registered OnPopClickListener, if
 * one is set.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.PopupWindow
import android.widget.TextView
import com.torsavan.provider.R
import razerdp.basepopup.BasePopupWindow
import java.lang.reflect.Field

class GuessYourLikeChoicePop(val mContext: Context) : BasePopupWindow(mContext) {
    private var tv_product_name: TextView? = null
    private var tv_cancel: TextView? = null
    private var tv_search: TextView? = null
    private var onClickListener: OnPopClickListener? = null

    override fun onCreatePopupView(): View {
        val view: View = createPopupById(R.layout.pop_choice_your_like)

        tv_product_name = view.findViewById(R.id.tv_product_name)
        tv_cancel = view.findViewById(R.id.tv_cancel)
        tv_search = view.findViewById(R.id.tv_search)
        tv_cancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Dismissal comes before the callback, so the listener runs while the popup is
                // already closing; with no listener set, the click only dismisses.
                dismiss()
                onClickListener?.onCancelClick()
            }
        })


        tv_search?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
                dismiss()
                onClickListener?.onConfirmClick()
            }
        })

        return view
    }

    override fun getClickToDismissView(): View {
        // Hands the library the whole root view as the click-to-dismiss view.
        return this.popupWindowView
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

    override fun initShowAnimation(): Animation? {
        return AnimationSet(false)
    }

    fun setContent(content: String) {
        tv_product_name?.text = content
    }

    fun setOnClickListener(onClickListener: OnPopClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnPopClickListener {
        fun onCancelClick()
        fun onConfirmClick()
    }

    // 通过反射让弹窗布局延伸到全屏
    fun maskAll() {
        // On Lollipop and later, forces PopupWindow's private mLayoutInScreen flag to true through
        // reflection. If the field is absent or not accessible, the exception is only printed and
        // the popup keeps its normal layout.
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
