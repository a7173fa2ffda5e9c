/*
 * Exposes the parent's countdown start and cancel through a behavior object, which is how
 * MobileLoginFragment drives it.
 */
package com.selvelix.usermodule.widget.verifycodeviews

import android.content.Context
import android.util.AttributeSet

class VerifyCodeTextView(context: Context, attrs: AttributeSet?) : VCodeTextView(context, attrs) {
    val behavior = Behavior()

    inner class Behavior {
        fun startCounting() = startCount()
        fun cancel() = cancelCount()
    }
}
