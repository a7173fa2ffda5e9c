/*
 * Feeds a fixed list of fragments and their titles to a view pager, reading both lists at the same
 * position.
 */
package com.torsavan.provider.ui.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ProductTypePageAdapter : FragmentPagerAdapter {
    var fragments: List<Fragment> = mutableListOf()
    var titles: List<String> = mutableListOf()

    constructor(fm: FragmentManager, fragments: List<Fragment>, titles: List<String>) : super(fm) {
        this.fragments = fragments
        this.titles = titles
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * The page count comes from fragments alone, so titles needs at least as many entries or
     * getPageTitle throws IndexOutOfBoundsException.
     */
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // super is not called, so the fragment is not removed
    }
}
