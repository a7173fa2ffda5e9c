/*
 * A single-button result popup with an icon, a message and an optional hint line, wired up in
 * onCreatePopupView. The confirm button closes the popup and then notifies the listener if one is
 * set. Each setter checks its view for null, so a call made before the views exist does nothing
 * and nothing is stored for later. The four icon setters only swap the drawable; each call
 * replaces the previous one.
 */
package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import client.xiudian_overseas.base.R
import razerdp.basepopup.BasePopupWindow

class ResultOneButPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    private var onClickListener: OnConfirmClickListener? = null

    /**
     * These stay null until onCreatePopupView assigns them, which is why every setter guards
     * against null.
     */
    private var mTvConfirm: TextView? = null
    private var mTvContent: TextView? = null
    private var tvContentHint: TextView? = null
    private var iv: ImageView? = null

    override fun initShowAnimation(): Animation? {
        return AnimationSet(false)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View? {
        val contentView = createPopupById(R.layout.popup_result_one_but)
        val llContent = contentView.findViewById(R.id.llContent) as LinearLayout
        mTvConfirm = contentView.findViewById(R.id.tvConfirm) as TextView
        mTvContent = contentView.findViewById(R.id.tvContent) as TextView
        tvContentHint = contentView.findViewById(R.id.tvContentHint) as TextView
        iv = contentView.findViewById(R.id.iv) as ImageView
        // Dismiss runs before the callback, so the listener sees the popup already closing.
        mTvConfirm!!.setOnClickListener { view ->
            dismiss()
            if (onClickListener != null) {
                onClickListener!!.onConfirmClick(view)
            }
        }

        return contentView

    }

    override fun initAnimaView(): View? {
        return findViewById(R.id.popup_anima)
    }

    /**
     * 设置点击事件
     *
     * @param onClickListener
     */
    fun setOnClickListener(onClickListener: OnConfirmClickListener) {
        this.onClickListener = onClickListener
    }

    fun setSuccess(){
        if (iv != null)
            iv!!.setImageResource(R.drawable.pop_sure)
    }
    fun setTip(){
        if (iv != null)
            iv!!.setImageResource(R.drawable.pop_error)
    }
    fun setQuestion(){
        if (iv != null)
            iv!!.setImageResource(R.drawable.png_question)
    }
    fun setError(){
        if (iv != null)
            iv!!.setImageResource(R.drawable.png_error)
    }

    /**
     * This writes the same TextView as setButText, so whichever of the two runs last decides the
     * label.
     */
    fun setConfirmContent(confirm: String){
        if (mTvConfirm != null)
            mTvConfirm!!.text = confirm
    }

    fun setContent(text: String){
        if (mTvContent != null)
            mTvContent!!.text = text
    }

    /**
     * The hint is made visible only when text is supplied, so without this call the layout's own
     * visibility stays.
     */
    fun setContentHint(hint: String){
        if (tvContentHint != null)
            tvContentHint!!.text = hint
        if (tvContentHint != null)
            tvContentHint!!.visibility = View.VISIBLE
    }

    /**
     * Same target as setConfirmContent.
     */
    fun setButText(butText: String){
        if (mTvConfirm != null)
            mTvConfirm!!.text = butText
    }

    /**
     * 点击事件接口
     */
    interface OnConfirmClickListener {
        fun onConfirmClick(v: View)
    }


}
