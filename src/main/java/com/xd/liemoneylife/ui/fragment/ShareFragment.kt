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
    private val fragments = ArrayList<Fragment>()

    override fun initLayoutRes(): Int {
        return R.layout.fragment_share
    }

    override fun argumentsParam(arguments: Bundle) {

    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun initView(view: View) {
        // Title order must match fragment order: index 0 "爆款分享" pairs with cid "1", index 1 "文案库"
        // with cid "2".
        tabtitles = arrayListOf("爆款分享", "文案库")
        val shareTypeFragment = ShareListFragment()
        val bundle1 = Bundle()
        // cid is passed as a string; ShareListFragment converts it with toInt.
        bundle1.putString("cid", "1")
        shareTypeFragment.arguments = bundle1
        val shareTypeFragment2 = ShareListFragment()
        val bundle2 = Bundle()
        bundle2.putString("cid", "2")
        shareTypeFragment2.arguments = bundle2
        fragments.add(shareTypeFragment)
        fragments.add(shareTypeFragment2)

        pageAdapter = ProductTypePageAdapter(childFragmentManager, fragments, tabtitles!!)
        requireView().findViewById<NoScrollViewPager>(R.id.pageShare).adapter = pageAdapter
        // Swiping is disabled, so pages change only through the tabs.
        requireView().findViewById<NoScrollViewPager>(R.id.pageShare).setNoScroll(true)
        // The tab labels come from the adapter's titles, which is why tabtitles is passed in.
        requireView().findViewById<TabLayout>(R.id.tl_share_type).setupWithViewPager(requireView().findViewById<NoScrollViewPager>(R.id.pageShare))
        requireView().findViewById<TabLayout>(R.id.tl_share_type).setBackgroundColor(resources.getColor(R.color.white_ff))
    }

    override fun lazyLoad() {

    }
}
