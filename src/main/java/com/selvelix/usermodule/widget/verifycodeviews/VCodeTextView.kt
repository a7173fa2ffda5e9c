/*
 * Countdown button for verification codes. startCount disables it and ticks once a second for 60
 * seconds through onCounting. The timer's finish or a call to cancelCount re-enables it and
 * restores its text. setOnCountingListener replaces both callbacks; by default the button shows a
 * counting string with the seconds left.
 */
package com.selvelix.usermodule.widget.verifycodeviews

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.selvelix.usermodule.R

open class VCodeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * Captured at construction, so it keeps the text set from the layout attributes.
     */
    private val startText = text
    private var timer: CountDownTimer? = null
    private var onFinish: (TextView) -> Unit = {}
    private var onCounting: (TextView, Int) -> Unit = { view, countDown ->
        view.text = context.getString(R.string.changemobilefragemnt_verify_btn_counting_text) + "($countDown)"
    }

    fun setOnCountingListener(onFinish: (TextView) -> Unit, onCounting: (TextView, Int) -> Unit) {
        this.onFinish = onFinish
        this.onCounting = onCounting
    }

    /** Disables the button and shows the seconds left until it can be pressed again. */
    fun startCount() {
        // Restarting cancels the running timer so the old one stops ticking.
        timer?.cancel()
        isEnabled = false
        timer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) =
                onCounting(this@VCodeTextView, ((millisUntilFinished + 999) / 1000).toInt())

            override fun onFinish() {
                cancelCount()
                onFinish(this@VCodeTextView)
            }
        }.start()
    }

    /** Stops the count and gives the button back its first text. */
    fun cancelCount() {
        timer?.cancel()
        timer = null
        isEnabled = true
        text = startText
    }
}
