/*
 * A confirm/cancel popup with a title, a message and a hint line, where each button dismisses and
 * then calls its listener method with the clicked view. The message and hint text are held in
 * fields, so text given through setContentModify or setHintContent before the views exist is
 * applied in onCreatePopupView. The other setters change only views that already exist.
 * setTelPhone restyles the content view to show a phone number and relabels confirm as the dial
 * button.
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
import razerdp.basepopup.BasePopupWindow

class ShowLeftPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    private var onClickListener: OnClickListener? = null
    private var mTvConfirm: TextView? = null
    private var tvCancel: TextView? = null
    private var mTvContent: TextView? = null
    private var tvHint: TextView? = null
    private var tvTitle: TextView? = null
    private var popup_anima: LinearLayout? = null

    /**
     * Both start empty, so a popup created without setContentModify shows blank text.
     */
    private var content: String? = ""
    private var hintContent: String? = ""

    override fun initShowAnimation(): Animation? {
        return AnimationSet(false)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View? {
        val contentView = createPopupById(R.layout.popup_left_show)
        val llContent = contentView.findViewById(R.id.llContent) as LinearLayout
        popup_anima = contentView.findViewById(R.id.popup_anima) as LinearLayout
        mTvConfirm = contentView.findViewById(R.id.tvConfirm) as TextView
        mTvContent = contentView.findViewById(R.id.tvContent) as TextView

        tvTitle = contentView.findViewById(R.id.tvTitle) as TextView

        tvHint = contentView.findViewById(R.id.tvHint) as TextView

        // Applies the stored text here, but the hint is then hidden anyway; only a call to
        // setHintContent after creation makes it visible.
        mTvContent!!.text = content
        tvHint!!.text = hintContent
        if (tvHint != null)
            tvHint!!.visibility = View.GONE
        mTvConfirm!!.setOnClickListener { view ->
            dismiss()
            if (onClickListener != null) {
                onClickListener!!.onConfirmClick(view)
            }
        }
        tvCancel = contentView.findViewById(R.id.tvCancel) as TextView
        tvCancel!!.setOnClickListener { view ->
            dismiss()
            if (onClickListener != null) {
                onClickListener!!.onCancelClick(view)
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
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Unlike setContent, this keeps the text, so it also works when called before the view is
     * built.
     */
    fun setContentModify(content: String) {
        this.content = content
        if (mTvContent != null)
            mTvContent!!.text = content
    }

    /**
     * Not stored, so a call before onCreatePopupView is lost.
     */
    fun setContent(text: String) {
        if (mTvContent != null)
            mTvContent!!.text = text
    }

    /**
     * The text is saved in either case, but visibility is set only if tvHint already exists.
     */
    fun setHintContent(hintText: String) {
        this.hintContent = hintText
        if (tvHint != null)
            tvHint!!.text = hintText
        if (tvHint != null)
            tvHint!!.visibility = View.VISIBLE
    }

    /**
     * Left-aligns both the message and the hint; title and buttons are not touched.
     */
    fun modifyGravityLeft() {
        if (mTvContent != null)
            mTvContent!!.gravity = Gravity.LEFT
        if (tvHint != null)
            tvHint!!.gravity = Gravity.LEFT
    }

    /**
     * Safe calls make each step skip silently when its view is missing, and nothing is stored for
     * later. textSize is in sp, so 21f means 21sp. #aaaaaa is a mid grey.
     */
    fun setTelPhone(title: String, phone: String) {
        tvTitle?.text = title
        mTvContent?.text = phone
        mTvConfirm?.text = "拨号"
        mTvContent?.setTextColor(Color.parseColor("#aaaaaa"))
        mTvContent?.textSize = 21f
    }

    /**
     * 点击事件接口
     */
    interface OnClickListener {
        /**
         * Both callbacks receive the clicked button view.
         */
        fun onConfirmClick(v: View)

        fun onCancelClick(v: View)
    }


}
