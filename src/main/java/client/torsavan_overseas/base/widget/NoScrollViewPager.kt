/*
 * Wraps ViewPager with a flag that makes touch handling and touch interception both return false,
 * so swipes cannot change pages and touches pass on to other views.
 */
package client.torsavan_overseas.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager :ViewPager {

    /**
     * Defaults to false, so swipe paging works until setNoScroll(true) is called.
     */
    private var noScroll: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll)
            false
        else
            super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll)
            false
        else
            super.onInterceptTouchEvent(ev)
    }
}
