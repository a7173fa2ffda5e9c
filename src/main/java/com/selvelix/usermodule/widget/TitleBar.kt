/*
 * A top bar that inflates title_bar with a back icon, a title and a divider, configured first from
 * XML attributes. A back tap first calls the listener from setOnBackPressedListener. It then calls
 * back() only after openBackEvent has stored a fragment. back() navigates up and falls back to the
 * activity's onBackPressed when there is nothing to pop.
 */
package com.selvelix.usermodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import client.torsavan_overseas.base.ext.isNotNullOrEmpty
import com.selvelix.usermodule.R

class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    private val backIcon: ImageView
    private val titleTextView: TextView
    private val divider: ImageView
    private var onBackPressedListener: ((View) -> Unit)? = null

    private var isBackOpen = false
    private var fragment: Fragment? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.title_bar, this)
        titleTextView = view.findViewById(R.id.tv_title)
        backIcon = view.findViewById(R.id.iv_back)
        divider = view.findViewById(R.id.divider)
        val array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        val title = array.getString(R.styleable.TitleBar_title)
        // This local shadows the divider field; it defaults to true, so the divider shows unless
        // the attribute says false.
        val divider = array.getBoolean(R.styleable.TitleBar_showDivider, true)
        val titleColor = array.getColor(
            R.styleable.TitleBar_titleColor, resources.getColor(R.color.black343434)
        )
        // 0, which is the default, selects the dark icon and 1 the light one; any other value
        // keeps the layout's own image.
        val backIcon = array.getInt(R.styleable.TitleBar_backIcon,0)
        setTitleColor(titleColor)
        // A null or empty title leaves the layout's text unchanged.
        if (title.isNotNullOrEmpty()) {
            setTitle(title!!)
        }
        if (!divider) {
            // Runs only when divider is false, so it always hides the divider.
            dividerVisibility(divider)
        }
        when(backIcon){
            0 -> setBackIcon(R.drawable.ic_back_dark)
            1 -> setBackIcon(R.drawable.ic_back_light)
        }
        array.recycle()

        // This is the same view as the backIcon field.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressedListener?.invoke(it)
            // The listener runs before navigation, so it still sees the current screen.
            if (isBackOpen && fragment != null) {
                back()
            }
        }
    }

    fun dividerVisibility(visible: Boolean) {
        divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun titleVisibility(visible: Boolean) {
        titleTextView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun titleAlpha(alpha: Float) {
        titleTextView.alpha = alpha
    }

    /**
     * Keeps a reference to the fragment so later back taps can use its NavController and activity.
     */
    fun openBackEvent(fragment: Fragment) {
        this.fragment = fragment
        isBackOpen = true
    }

    fun back() {
        // With no fragment stored, this does nothing.
        fragment?.apply {
            // navigateUp returns false when the back stack has nothing to pop; the activity then
            // handles back itself.
            if (!findNavController().navigateUp()) {
                fragment?.requireActivity()?.onBackPressed()
            }
        }
    }

    fun setOnBackPressedListener(l: ((View) -> Unit)) {
        onBackPressedListener = l
    }

    fun setBackIcon(@DrawableRes resId: Int) {
        findViewById<ImageView>(R.id.iv_back).setImageResource(resId)
    }

    fun setTitle(@NonNull title:String){
        titleTextView.text = title
    }

    fun setTitle(@StringRes titleRes: Int){
        titleTextView.text = resources.getString(titleRes)
    }

    fun setTitleColor(@ColorInt color:Int){
        titleTextView.setTextColor(color)
    }

    /**
     * This replaces the click listener set in init, so the listener from setOnBackPressedListener
     * and the automatic back() no longer run.
     */
    fun setBackClickListener(l:OnClickListener){
        backIcon.setOnClickListener(l)
    }



}
