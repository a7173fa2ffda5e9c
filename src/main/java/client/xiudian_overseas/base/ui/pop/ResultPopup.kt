/*
 * A two-button result popup: confirm and cancel each dismiss it and then call onConfirmClick or
 * onCancelClick on the listener if one is set. An icon setter picks the image and setContent sets
 * the message, and both are ignored before the views exist. While building the view on API 21 and
 * later, it also sets PopupWindow's private mLayoutInScreen through reflection.
 */
package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import client.xiudian_overseas.base.R
import razerdp.basepopup.BasePopupWindow

class ResultPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    private var onClickListener: OnConfirmClickListener? = null

    private var mTvConfirm: TextView? = null
    private var tvCancel: TextView? = null
    private var mTvContent: TextView? = null
    private var iv: ImageView? = null

    override fun initShowAnimation(): Animation? {
        return AnimationSet(false)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View? {
        val contentView = createPopupById(R.layout.popup_result)
        val llContent = contentView.findViewById(R.id.llContent) as LinearLayout
        mTvConfirm = contentView.findViewById(R.id.tvConfirm) as TextView
        tvCancel = contentView.findViewById(R.id.tvCancel) as TextView
        mTvContent = contentView.findViewById(R.id.tvContent) as TextView
        iv = contentView.findViewById(R.id.iv) as ImageView
        // Confirm passes the clicked view; cancel's callback takes no argument.
        mTvConfirm!!.setOnClickListener { view ->
            dismiss()
            if (onClickListener != null) {
                onClickListener!!.onConfirmClick(view)
            }
        }
        tvCancel!!.setOnClickListener { view ->
            dismiss()
            if (onClickListener != null) {
                onClickListener!!.onCancelClick()
            }
        }

        // The field is looked up on PopupWindow and set on this object; NoSuchFieldException and
        // IllegalAccessException are only printed, and building the view continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            try {
                val mLayoutInScreen=PopupWindow::class.java.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.isAccessible=true;
                mLayoutInScreen.set(this,true);
            } catch ( e: NoSuchFieldException) {
                e.printStackTrace();
            } catch ( e: IllegalAccessException) {
                e.printStackTrace();
            }
        }

        return contentView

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
            iv!!.setImageResource(R.drawable.ic_launcher)
    }
    fun setError(){
        if (iv != null)
            iv!!.setImageResource(R.drawable.png_error)
    }


    /**
     * A no-op if called before onCreatePopupView has assigned mTvContent.
     */
    fun setContent(text: String){
        if (mTvContent != null)
            mTvContent!!.text = text
    }




    override fun initAnimaView(): View? {
        return findViewById(R.id.popup_anima)
    }

    /**
     * 点击事件接口
     */
    interface OnConfirmClickListener {
        /**
         * Both methods are abstract, so an implementer must supply both even if it only uses
         * confirm.
         */
        fun onConfirmClick(v: View)
        fun onCancelClick()
    }


    fun maskAll() {

    }
}
