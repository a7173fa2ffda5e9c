/*
 * Interpolates between two FrameLayout.LayoutParams so that a property animator can tween a view's
 * size and top-left position.
 */
package com.torsavan.provider.ui.dialog

import android.animation.TypeEvaluator
import android.widget.FrameLayout

class LayoutParamsEvaluator : TypeEvaluator<FrameLayout.LayoutParams> {
    override fun evaluate(
        fraction: Float,
        start: FrameLayout.LayoutParams,
        end: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams {
        // Each field is interpolated linearly as start + (end - start) * fraction and then
        // truncated by toInt; for example, a width going from 100 to 300 at fraction 0.25 gives
        // 150.
        val currentWidth: Float = start.width + (end.width - start.width) * fraction
        val currentHeight: Float =
            start.height + (end.height - start.height) * fraction
        val currentTopMargin: Float =
            start.topMargin + (end.topMargin - start.topMargin) * fraction
        val currentLeftMargin: Float =
            start.leftMargin + (end.leftMargin - start.leftMargin) * fraction
        // A new LayoutParams is built on each call, so start and end stay unchanged; gravity and
        // the right and bottom margins are not carried over.
        return FrameLayout.LayoutParams(currentWidth.toInt(), currentHeight.toInt()).apply {
            topMargin = currentTopMargin.toInt()
            leftMargin = currentLeftMargin.toInt()
        }
    }
}
