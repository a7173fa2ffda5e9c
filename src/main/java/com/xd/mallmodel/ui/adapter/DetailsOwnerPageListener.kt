/*
 * Updates a row's banner_point text as a ViewPager scrolls, showing the one-based page over the
 * item count fixed at construction.
 */
package com.xd.mallmodel.ui.adapter

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R

class DetailsOwnerPageListener(private val holder: BaseViewHolder, private  val itemCount: Int) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // During a drag, position is the leftmost visible page, so position 0 with 5 items shows
        // 1/5.
        holder.itemView.findViewById<TextView>(R.id.banner_point).text = "${position + 1}/$itemCount"
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
