/*
 * Scrolls a RecyclerView toward a given adapter position. Targets outside the visible range are
 * handled with smoothScrollToPosition, while visible targets are scrolled by their child's top
 * offset so that they reach the top. The two overloads differ only in how the visible range is
 * found.
 */
package com.xd.mallmodel.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewToPosUtil {

    fun moveToPosition(mRecyclerView: RecyclerView, position: Int) {
        //目标项在可看范围之前
        //目标项在可看范围之内
        //目标项在可看范围之后
        val firstItem: Int = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastItem: Int =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))
        // For an off-screen target, smoothScrollToPosition only brings the item into view and may
        // leave it short of the top.
        if (position < firstItem || position > lastItem) {
            mRecyclerView.smoothScrollToPosition(position)

        } else {
            // The child index equals position minus firstItem, e.g. position 7 with firstItem 5 is
            // child 2; scrolling by its top lifts it to the top edge.
            val childTop: Int = mRecyclerView.getChildAt(position - firstItem).top

            mRecyclerView.smoothScrollBy(0, childTop)
        }
    }

    /**
     * Reads the visible range from recyclerView's LinearLayoutManager but scrolls mRecyclerView;
     * it does nothing for other layout managers.
     */
    fun moveToPosition(mRecyclerView: RecyclerView, recyclerView: RecyclerView, position: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            //目标项在可看范围之前
            //目标项在可看范围之内
            //目标项在可看范围之后
            val firstItem = layoutManager.findFirstVisibleItemPosition()
            val lastItem = layoutManager.findLastVisibleItemPosition()
            if (position < firstItem || position > lastItem) {
                mRecyclerView.smoothScrollToPosition(position)
            } else {
                val childTop: Int = mRecyclerView.getChildAt(position - firstItem).top
                mRecyclerView.smoothScrollBy(0, childTop)
            }
        }
    }
}
