package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.R

import razerdp.basepopup.BasePopupWindow

/**
 * When needDismiss is true the button row and divider are shown and dismiss() is ignored, so only
 * the buttons close it. When it is false the buttons are hidden and the popup closes normally.
 */
class ShowTHAJPopup (private val mContext: Context, var  needDismiss: Boolean) : BasePopupWindow(mContext) {

    private var onClickListener: OnClickListener? = null

    private var content : String = ""
    private var mTvContent : TextView? = null
    private var tvTitle : TextView? = null

    private var llBtn : LinearLayout? = null
    private var vDividing : View? = null

    private var popup_anima : LinearLayout? = null

    private var hintContent : String = ""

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
        val mView = createPopupById(R.layout.popup_aj_th)
        val llContent = mView.findViewById<LinearLayout>(R.id.llContent)
        popup_anima = mView.findViewById(R.id.popup_anima)
        mTvContent = mView.findViewById(R.id.tvContent)
        tvTitle = mView.findViewById(R.id.tvTitle)
        llBtn = mView.findViewById(R.id.llBtn)
        vDividing = mView.findViewById(R.id.vDividing)
        // Applies text stored by setContentModify before the view existed. setContent alone is
        // lost if it is called before this runs.
        mTvContent!!.text = content
        // Each button closes the popup, then notifies the listener if one is set.
        mView.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            super.dismiss()
            onClickListener?.onConfirmClick(it)
        }
        mView.findViewById<View>(R.id.tvCancel).setOnClickListener {
            super.dismiss()
            onClickListener?.onCancelClick(it)
        }
        if (needDismiss) {
            llBtn?.visibility = View.VISIBLE
            vDividing?.visibility = View.VISIBLE
        }else{
            llBtn?.visibility = View.GONE
            vDividing?.visibility = View.GONE
        }

        return mView
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onConfirmClick(view: View)
        fun onCancelClick(view: View)
    }

    /**
     * Keeps the text in content as well, so onCreatePopupView can apply it if the view is not
     * built yet.
     */
    fun setContentModify(content: String){
        this.content = content
        mTvContent?.text = content
    }

    fun setContent(text: String){
        mTvContent?.text = text
    }
    fun modifyGravityLeft(){
        mTvContent?.gravity = Gravity.LEFT
    }


    /**
     * This does nothing while needDismiss is true; the buttons close the popup then.
     */
    override fun dismiss() {
        if (!needDismiss){
            super.dismiss()
        }
    }
}
