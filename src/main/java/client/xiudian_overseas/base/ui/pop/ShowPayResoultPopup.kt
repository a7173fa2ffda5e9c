/*
 * Shows a two-button confirm or cancel popup from the popup_pay_resoult layout, with a title, main
 * content and an optional hint line. onCreatePopupView finds the views, copies the stored content
 * and hint strings into them and hides the hint. The setters then change the views, but only
 * setContentModify and setHintContent also keep their string for that creation step. Each button
 * dismisses the popup and then calls the matching listener method if a listener is set.
 */
package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import android.widget.TextView
import client.xiudian_overseas.base.R
import client.torsavan_overseas.base.ext.resStr
import razerdp.basepopup.BasePopupWindow

class ShowPayResoultPopup(private val mContext: Context) : BasePopupWindow(mContext) {

    /**
     * Kept so that text given before the views exist is still applied in onCreatePopupView; it is
     * empty by default.
     */
    private var content: String = ""
    private var hintContent: String = ""
    private var onClickListener: OnClickListener? = null
    private var popup_anima: LinearLayout? = null
    private var mTvConfirm: TextView? = null
    private var mTvContent: TextView? = null
    private var tvCancel: TextView?=null
    private var tvTitle: TextView? = null
    private var tvHint: TextView? = null

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

    override fun initShowAnimation(): Animation? {
        return AnimationSet(false)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        val createPopupById = createPopupById(R.layout.popup_pay_resoult)
        val llContent = createPopupById.findViewById<LinearLayout>(R.id.llContent)
        popup_anima = createPopupById.findViewById(R.id.popup_anima)
        mTvConfirm = createPopupById.findViewById(R.id.tvConfirm)
        mTvContent = createPopupById.findViewById(R.id.tvContent)
        tvTitle =  createPopupById.findViewById(R.id.tvTitle)
        tvHint = createPopupById.findViewById(R.id.tvHint)
        mTvContent!!.text = content
        tvHint!!.text = hintContent
        // The hint starts hidden even when hintContent is set; only setHintContent makes it
        // visible.
        tvHint?.visibility = View.GONE
        mTvConfirm!!.setOnClickListener {
            dismiss()
            onClickListener?.onConfirmClick(it)
        }
        tvCancel =  createPopupById.findViewById(R.id.tvCancel)
        tvCancel!!.setOnClickListener {
            dismiss()
            onClickListener?.onCancelClick(it)
        }
        return createPopupById
    }


    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onCancelClick(view: View)
         fun onConfirmClick(view: View)
    }

    fun setContentModify(content: String){
        this.content = content
        mTvContent?.text = content
    }

    /**
     * Changes only the view, so unlike setContentModify the text is lost if the view has not been
     * found yet.
     */
    fun setContent(text: String) {
        mTvContent?.text = text
    }

    fun setHintContent(hintText: String) {
        hintContent = hintText
        tvHint?.text = hintText
        tvHint?.visibility = View.VISIBLE
    }

    fun modifyGravityLeft() {
        mTvContent?.gravity = Gravity.LEFT
        tvHint?.gravity = Gravity.LEFT
    }

    /**
     * Turns the popup into a call prompt: the phone number replaces the content, the confirm label
     * comes from the dial_the_number resource, and the content is recolored and sized to 21 scaled
     * pixels.
     */
    fun setTelPhone(title:String,phone:String){
        tvTitle?.text  = title
        mTvContent?.text= phone
        mTvConfirm?.text = context.resStr(R.string.dial_the_number)
        mTvContent?.setTextColor(Color.parseColor("#aaaaaa"))
        mTvContent?.textSize = 21f
    }
}
