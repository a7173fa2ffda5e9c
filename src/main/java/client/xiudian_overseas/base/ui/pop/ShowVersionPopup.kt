/*
 * Shows a version popup with a confirm button (tvCur), a second button (tvHulue) and a checkbox;
 * setContent decides their visibility and whether the popup may close, using an AppIdBean's type.
 * Both buttons call dismiss() first and then notify the OnClickListener, so whether the popup
 * really closes depends on notDismiss. setContent reaches its views through nullable fields, so it
 * only changes them after onCreatePopupView has run. Each checkbox click is copied into
 * hulueStatus, which is then passed to onHulueClick.
 */
package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.app.BaseApplication
import client.xiudian_overseas.base.been.AppIdBean

import razerdp.basepopup.BasePopupWindow

class ShowVersionPopup(private val mContext: Context, var appIdBean: AppIdBean) : BasePopupWindow(mContext) {

    /**
     * Set only in setContent when type is "2" and never cleared in this class; while it is true,
     * every dismiss() call does nothing.
     */
    private var notDismiss = false


    private var mTvConfirm : TextView? = null

    private var onClickListener: OnClickListener? = null

    private var mTvTitle: TextView? = null
    private var mTvContent:TextView ? = null

    private var mLLHulue : LinearLayout? = null
    private var mTvHulue: TextView? = null

    private var mCheckBox: CheckBox? = null

    /**
     * Stays false unless the checkbox listener set in setContent has run.
     */
    private var hulueStatus: Boolean ?= false

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

    override fun initShowAnimation(): Animation {
        return AnimationSet(false)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        val mView = createPopupById(R.layout.layout_version_pop)
        val llContent = mView.findViewById<LinearLayout>(R.id.llContent)
        mTvConfirm = mView.findViewById(R.id.tvCur)
        mTvHulue = mView.findViewById(R.id.tvHulue)
        mTvTitle = mView.findViewById(R.id.tvTitle)
        mTvContent = mView.findViewById(R.id.tvContent)
        mCheckBox = mView.findViewById(R.id.cb_hulue)
        mLLHulue = mView.findViewById(R.id.ll_hulue)
        mTvConfirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // When notDismiss is true this returns without closing, but the listener below is
                // still notified.
                dismiss()
                if (onClickListener != null)
                    onClickListener!!.onConfirmClick(v)
            }
        })
        mTvHulue?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
                if (onClickListener != null)
                    onClickListener?.onHulueClick(v,hulueStatus)
            }
        })


        return mView
    }

    fun setContent(appIdBean: AppIdBean){
        mTvContent?.text = appIdBean.upgradePoint
        // Type "1" shows the ll_hulue row and any other type hides it; type "2" also hides tvHulue
        // and locks the popup open.
        if (appIdBean.type == "1") {
            mLLHulue?.visibility  = View.VISIBLE
        }else{
            mLLHulue?.visibility  = View.GONE
        }
        if(appIdBean.type == "2"){
            mTvHulue?.visibility  = View.GONE
            notDismiss = true
        }

        mCheckBox?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                hulueStatus = mCheckBox?.isChecked == true
            }

        })
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onConfirmClick(view: View)
        fun onHulueClick(view: View, hulue: Boolean? = false)

    }


    override fun dismiss() {
        if (!notDismiss){
            super.dismiss()
        }

    }

    /**
     * While isAgainLoginDialog is set, this returns true and consumes the back press; otherwise
     * the library's default handling decides.
     */
    override fun onBackPressed(): Boolean {
        if (BaseApplication.getInstance().isAgainLoginDialog){
            return BaseApplication.getInstance().isAgainLoginDialog
        }
        return super.onBackPressed()
    }
}
