/*
 * Hosts two tabs that are both ShareListFragment instances. The only difference between them is
 * the "cid" argument, "1" or "2". initView builds the pages, their titles and the adapter, and
 * links the NoScrollViewPager to the TabLayout. The other lifecycle hooks are left empty.
 */
package com.xd.liemoneylife.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import client.torsavan_overseas.base.ui.BaseFragment
import client.torsavan_overseas.base.widget.NoScrollViewPager

import com.google.android.material.tabs.TabLayout
import com.xd.liemoneylife.R
import com.torsavan.provider.ui.adapter.ProductTypePageAdapter

class ShareFragment:BaseFragment() {

    private var tabtitles : List<String>? = null
    private var pageAdapter : ProductTypePageAdapter? = null
    /**
     * The order of the pages must match tabtitles, so index 0 goes with the first title and index
     * 1 with the second.
     */
    private val fragments = ArrayList<Fragment>()

    override fun initLayoutRes(): Int {
        return R.layout.fragment_share
    }

    override fun argumentsParam(arguments: Bundle) {

    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun initView(view: View) {
        tabtitles = arrayListOf("爆款分享", "文案库")
        val hotShareFragment = ShareListFragment()
        val hotShareArgs = Bundle()
        // ShareListFragment reads this in argumentsParam and sends it as the category of every
        // list request.
        hotShareArgs.putString("cid", "1")
        hotShareFragment.arguments = hotShareArgs
        val copywritingFragment = ShareListFragment()
        val copywritingArgs = Bundle()
        copywritingArgs.putString("cid", "2")
        copywritingFragment.arguments = copywritingArgs
        fragments.add(hotShareFragment)
        fragments.add(copywritingFragment)

        // Uses childFragmentManager because the pages are nested inside this fragment. tabtitles!!
        // cannot throw, since it was assigned at the top of this method.
        pageAdapter = ProductTypePageAdapter(childFragmentManager, fragments, tabtitles!!)
        requireView().findViewById<NoScrollViewPager>(R.id.pageShare).adapter = pageAdapter
        requireView().findViewById<NoScrollViewPager>(R.id.pageShare).setNoScroll(true)
        // setupWithViewPager takes the tab labels from the adapter's page titles, so it must run
        // after the adapter has been set above.
        requireView().findViewById<TabLayout>(R.id.tl_share_type).setupWithViewPager(requireView().findViewById<NoScrollViewPager>(R.id.pageShare))
        requireView().findViewById<TabLayout>(R.id.tl_share_type).setBackgroundColor(resources.getColor(R.color.white_ff))
    }

    override fun lazyLoad() {

    }
}
