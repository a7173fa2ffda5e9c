/*
 * A ProgressBar that spins by rotating about its centre.
 */
package client.xiudian_overseas.base.widget

import android.content.Context
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ProgressBar

/**
 * The spinner of the refresh header: start() turns it, cancel() stops it.
 */
class LoadingSpinner(context: Context) : ProgressBar(context) {
    /**
     * One full turn every 800 ms at constant speed, repeated until cancel clears the animation.
     */
    private val rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 800
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    }

    fun start() {
        startAnimation(rotate)
    }

    fun cancel() {
        clearAnimation()
    }
}
