/*
 * Scrolls a RecyclerView so a given adapter position comes into view, either at once with
 * moveToPosition or animated with smoothMoveToPosition. Implementers hold mToPosition and
 * mShouldScroll. Only the smooth path writes them, when the target lies after the last visible
 * item, and neither method clears mShouldScroll, so code outside these methods must act on and
 * reset it.
 */
package com.torsavan.provider.ui.rv

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

interface IRecycleViewMove {
    var mToPosition: Int
    var mShouldScroll: Boolean
    fun moveToPosition(manager: LinearLayoutManager, mRecyclerView: RecyclerView, position: Int) {
        // With no children both values are NO_POSITION (-1), so any non-negative position falls to
        // the else branch.
        val firstItem = manager.findFirstVisibleItemPosition()
        val lastItem = manager.findLastVisibleItemPosition()
        when {
            position <= firstItem -> {
                mRecyclerView.scrollToPosition(position)
            }
            position <= lastItem -> {
                // The child index is relative to the first visible item. For example, position = 7
                // and firstItem = 5 give child 2.
                val top = mRecyclerView.getChildAt(position - firstItem).top
                // Scrolling by the child's top offset moves that child to the top edge, e.g. top =
                // 240 scrolls 240 pixels down.
                mRecyclerView.scrollBy(0, top)
            }
            else -> {
                mRecyclerView.scrollToPosition(position)
            }
        }
    }

    /**
     * 平滑滚动RecyclerView到指定位置
     * mShouldScroll 为true代表在滚动的过程中发现目标位置元素被顶上去不见了。都需要再次调用smoothMoveToPosition方法。
     * mToPosition是新的位置
     */
    fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        // 第一个可见位置
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        // 最后一个可见位置
        val lastItem =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))

        // Positions come from the attached child views, so this needs at least one laid-out child.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见项之后，且是已经显示在当前屏幕里的
            //smoothScrollBy来滑动到指定位置，尴尬的是位置得自己计算。
            val indexMove = position - firstItem
            // Guards getChildAt against an index outside the attached children, e.g. position 9
            // with firstItem 6 gives index 3, which must be below childCount.
            if (indexMove >= 0 && indexMove < mRecyclerView.childCount) {
                val top = mRecyclerView.getChildAt(indexMove).top
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后，则先调用smoothScrollToPosition再做处理
            mRecyclerView.smoothScrollToPosition(position)
            // Recorded only in this branch, as the animated scroll alone may not bring the target
            // to the top.
            mToPosition = position
            mShouldScroll = true
        }
    }
}
