/*
 * Shows a two-button confirm or cancel popup from the popup_show layout, with a title, main
 * content and a hint line that renders HTML with tappable links. onCreatePopupView finds the
 * views, applies stored strings and wires each button to dismiss the popup and then call the
 * listener. setHintContent parses the hint and swaps every link span for one that opens the in-app
 * web page through ARouter. It also enables link movement so taps reach those spans, makes the
 * hint visible and replaces both button labels with fixed text.
 */
package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import android.widget.TextView
import client.xiudian_overseas.base.R
import client.torsavan_overseas.base.ext.resStr
import com.alibaba.android.arouter.launcher.ARouter
import razerdp.basepopup.BasePopupWindow

class ShowPopup(private val mContext: Context) : BasePopupWindow(mContext) {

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
        val createPopupById = createPopupById(R.layout.popup_show)
        val llContent = createPopupById.findViewById<LinearLayout>(R.id.llContent)
        popup_anima = createPopupById.findViewById(R.id.popup_anima)
        mTvConfirm = createPopupById.findViewById(R.id.tvConfirm)
        mTvContent = createPopupById.findViewById(R.id.tvContent)
        tvTitle =  createPopupById.findViewById(R.id.tvTitle)
        tvHint = createPopupById.findViewById(R.id.tvHint)
        // Content and hint stored before creation are copied in here; the hint stays hidden until
        // setHintContent runs.
        mTvContent!!.text = content
        tvHint!!.text = hintContent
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

    fun setContent(text: String) {
        mTvContent?.text = text
    }

    fun setHintContent(hintText: String) {
        hintContent = hintText
        tvHint?.text = getClickableHtml(hintText)
        // Without LinkMovementMethod the TextView does not pass taps on to the clickable spans.
        tvHint?.movementMethod =  LinkMovementMethod.getInstance();
        tvHint?.visibility = View.VISIBLE
        mTvConfirm?.text = "同意"
        tvCancel?.text = "暂不使用"
    }

    /**
     * Html.fromHtml is typed as Spanned, which offers no removeSpan, so the result is copied into
     * a SpannableStringBuilder. Each URLSpan found over the full length is then replaced in place.
     * For example, 'Read <a href="x">terms</a>' gives the text 'Read terms' with one link over
     * offsets 5 to 10.
     */
    private fun getClickableHtml(html: String): CharSequence {
        val spannedHtml = Html.fromHtml(html)
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtml)
        val urls: Array<URLSpan> =
            clickableHtmlBuilder.getSpans(0, spannedHtml.length, URLSpan::class.java)
        for (span in urls) {
            setLinkClickable(clickableHtmlBuilder, span)
        }
        return clickableHtmlBuilder
    }

    /**
     * 设置链接可点击
     * @param clickableHtmlBuilder
     * @param urlSpan
     */
    private fun setLinkClickable(
        clickableHtmlBuilder: SpannableStringBuilder,
        urlSpan: URLSpan
    ) {
        // The click span takes the link's exact range and flags, in place of the URLSpan.
        val start = clickableHtmlBuilder.getSpanStart(urlSpan)
        val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
        val flags = clickableHtmlBuilder.getSpanFlags(urlSpan)
        // A tap opens the /home/WebActivity route and passes the link's URL as the url string
        // extra.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                ARouter.getInstance().build("/home/WebActivity").withString("url", urlSpan.url)
                    .navigation()
            }
        }
        // URLSpan is itself a ClickableSpan, so leaving it in place would also run its default
        // handler on the same tap.
        clickableHtmlBuilder.removeSpan(urlSpan)
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags)
    }

    fun modifyGravityLeft() {
        mTvContent?.gravity = Gravity.LEFT
        tvHint?.gravity = Gravity.LEFT
    }

    /**
     * Turns the popup into a call prompt: the title and phone number are set, the confirm label
     * comes from dial_the_number, and the content is recolored and sized to 21 scaled pixels.
     */
    fun setTelPhone(title:String,phone:String){
        tvTitle?.text  = title
        mTvContent?.text= phone
        mTvConfirm?.text = context.resStr(R.string.dial_the_number)
        mTvContent?.setTextColor(Color.parseColor("#aaaaaa"))
        mTvContent?.textSize = 21f
    }
}
