/*
 * Spacing decoration whose offsets depend only on the span index that the staggered layout gives
 * each child.
 */
package com.xd.liemoneylife.ui.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Equal gaps of spaceDp between the spanCount columns of a staggered grid and below each item.
 */
class StaggeredDividerItemDecoration(context: Context, spaceDp: Float, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * Converts dp to px, rounded to nearest: 4dp at density 2.75 gives 11.5, which becomes 11.
     */
    private val space = (spaceDp * context.resources.displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The cast needs a StaggeredGridLayoutManager on the RecyclerView.
        val span = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
        // Outer edges get the full space and inner gaps get two parts that add up to it. With
        // space 10 and spanCount 2, column 0 gets left 10 and right 5, and column 1 gets left 5
        // and right 10.
        outRect.left = space * (spanCount - span) / spanCount
        outRect.right = space * (span + 1) / spanCount
        outRect.bottom = space
    }
}
