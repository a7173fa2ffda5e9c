/*
 * Shows a one-button popup built from the popup_show_one_but layout. The content and button text
 * are set through setters once the view exists. A confirm tap dismisses the popup before it
 * notifies the optional listener. Back presses are swallowed while the application's
 * isAgainLoginDialog flag is true.
 */
package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import android.widget.TextView
import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.app.BaseApplication
import razerdp.basepopup.BasePopupWindow

class ShowOneButPopup(private val mContext: Context) : BasePopupWindow(mContext) {

    private var onClickListener: OnClickListener? = null

    private var mTvContent: TextView? = null
    private var mTvConfirm: TextView? = null

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

    override fun initShowAnimation(): Animation? {
        // An AnimationSet with no child animations, so showing the popup runs nothing visible.
        return AnimationSet(false)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        val createPopupById = createPopupById(R.layout.popup_show_one_but)
        val llContent = createPopupById.findViewById<LinearLayout>(R.id.llContent)
        mTvConfirm = createPopupById.findViewById<TextView>(R.id.tvConfirm)
        mTvContent = createPopupById.findViewById<TextView>(R.id.tvContent)
        // The popup is dismissed before the callback runs, so the listener sees it already
        // closing.
        mTvConfirm!!.setOnClickListener {
            dismiss()
            onClickListener?.onConfirmClick(it)
        }
        return createPopupById
    }

    /**
     * The text goes straight to the view and is not stored, so a call made before the view is
     * found has no effect.
     */
    fun setContent(text: String) {
        mTvContent?.text = text
    }

    fun setBtnStr(text: String) {
        mTvConfirm?.text = text
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onConfirmClick(view: View)
    }

    override fun onBackPressed(): Boolean {
        return if (BaseApplication.getInstance().isAgainLoginDialog) {
            BaseApplication.getInstance().isAgainLoginDialog
        } else {
            super.onBackPressed()
        }
    }
}
