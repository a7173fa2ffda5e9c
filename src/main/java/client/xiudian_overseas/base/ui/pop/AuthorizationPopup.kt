/*
 * A popup that shows a top icon and a bottom icon, both chosen from typeAuthorization through
 * CommonUtil, and that closes from its back image. The show animation is an empty AnimationSet,
 * and clicks on the whole popup view dismiss it.
 */
package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.util.CommonUtil
import razerdp.basepopup.BasePopupWindow

class AuthorizationPopup(
    private val mContext: Context,
    private val typeAuthorization: Int
) : BasePopupWindow(mContext) {

    private var onClickListener: OnConfirmClickListener? = null

    /**
     * An empty, non-shared-interpolator set, so showing has no visible animation.
     */
    override fun initShowAnimation(): Animation? {
        return AnimationSet(false)
    }

    override fun onCreatePopupView(): View {
        val contentView = createPopupById(R.layout.popup_authorization)
        val ivIcon = contentView.findViewById<ImageView>(R.id.iv_icon)
        val ivIconBottom = contentView.findViewById<ImageView>(R.id.iv_icon_bottom)
        val ivBack = contentView.findViewById<ImageView>(R.id.iv_back)
        // CommonUtil is called once per image view with the same type; the top takes iconDrawable
        // and the bottom takes iconDrawableBottom.
        ivIcon.setImageDrawable(CommonUtil.getIconDrawableFromType(
            context,
            typeAuthorization
        ).iconDrawable)
        ivIconBottom.setImageDrawable(CommonUtil.getIconDrawableFromType(
            context,
            typeAuthorization
        ).iconDrawableBottom)
        ivBack.setOnClickListener { v -> dismiss() }

        return contentView

    }

    /**
     * Returning the root popup view makes a click anywhere on it dismiss the window.
     */
    override fun getClickToDismissView(): View? {
        return popupWindowView
    }

    /**
     * popup_anima is the view the library animates.
     */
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


    /**
     * 点击事件接口
     */
    interface OnConfirmClickListener {
        fun onConfirmClick(v: View)
    }

}
