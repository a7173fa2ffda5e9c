/*
 * Pages a fixed list of fragments, taking each page's title from titles at the same position. The
 * page count comes only from fragments, so titles needs at least that many entries.
 */
package com.xd.mallmodel.ui.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 *    desc   :  FragmentPagerAdapter
 **/

class OrderListPageAdapter(fm: FragmentManager, var fragments: List<Fragment>, var titles: MutableList<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * The fragment at each position stays attached, so every page's view state persists while the
     * pager lives.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // 不调用父类，页面不被销毁
    }

}
