/*
 * Serves a fixed list of fragments as pages, with titles from a parallel list, and builds a custom
 * tab header view for each title. Both lists are indexed by the same position, and the page count
 * comes from the fragments list, so titles must have at least as many entries as fragments.
 */
package com.xd.liemoneylife.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.xd.liemoneylife.R

class MsgFragmentPagerAdapter(
    fm: FragmentManager,
    var context: Context,
    var fragments: List<Fragment>,
    var titles: List<String>
) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Pages are kept; nothing is destroyed here.
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * Inflates the header with no parent and puts in the title for that position. It hides the
     * v_msg marker view, so every tab starts without it.
     */
    fun getTabView(position: Int): View? {
        val v = LayoutInflater.from(context).inflate(R.layout.item_tab_header, null)
        val tv: TextView = v.findViewById<View>(R.id.tv_header) as TextView
        tv.text = titles[position]
        val v_tips: View = v.findViewById<View>(R.id.v_msg)
        v_tips.visibility = View.GONE
        return v
    }
}
