/*
 * An activity that shows two order lists, third-party and owner, as tabbed pages in a pager that
 * cannot be swiped. initView gives each child fragment a "status" argument and puts them in
 * fragments; the adapter, titles and TabLayout all follow that list's order. It also sets up an
 * optional loading/empty layout. Finally it opens the page index read from the intent as curPos.
 */
package com.xd.mallmodel.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import client.torsavan_overseas.base.ui.BaseActivity
import client.torsavan_overseas.base.widget.NoScrollViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.xd.mallmodel.R
import com.xd.mallmodel.ui.adapter.OrderListPageAdapter

import ezy.ui.layout.LoadingLayout

import kotlinx.android.synthetic.main.fragment_order_list.*

class OrderListFragment : BaseActivity() {
    private val fragments: MutableList<Fragment> = ArrayList()
    private val orderListOwnerFragment = OrderListOwnerFragment()
    private val orderListThirdFragment = OrderListThirdFragment()
    private var pageAdapter: OrderListPageAdapter? = null
    private var titles: MutableList<String>? = null
    private var currentPos = 0
    // Index of the page to open at the end of initView; it stays 0 unless the intent carries
    // "curPos".
    private var curPos = 0
    // Passed unchanged to both child fragments; it is never reassigned here, so each receives -1,
    // and the !! reads require it to stay non-null.
    private var status:Int?=-1

    override fun initLayoutView(): Int {
        return R.layout.fragment_order_list
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("curPos"))
            curPos = intent.getIntExtra("curPos", 0)
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        ivOrderBack.setOnClickListener {
            onBackPressed()
        }
        // Titles are listed in the same order as the fragments added below, so index 0 is the
        // third-party page and index 1 the owner page.
        titles = arrayListOf("第三方", "花香严选")
        val thirdArgs = Bundle()
        thirdArgs.putInt("status",status!!)
        orderListThirdFragment.arguments = thirdArgs
        fragments.add(orderListThirdFragment)

        val ownerArgs = Bundle()
        ownerArgs.putInt("status",status!!)
        orderListOwnerFragment.arguments = ownerArgs
        fragments.add(orderListOwnerFragment)

        // The adapter is only built when supportFragmentManager is non-null; otherwise pageAdapter
        // stays null and the pager gets no adapter.
        pageAdapter = supportFragmentManager?.let { OrderListPageAdapter(it, fragments, titles!!) }
        pagerOrder.adapter = pageAdapter

        // With swiping disabled, pages change through the tabs or setCurrentItem.
        pagerOrder.setNoScroll(true)
        tabOrderType.setupWithViewPager(pagerOrder)
        tabOrderType.setBackgroundColor(resources.getColor(R.color.white_ff))

        pagerOrder.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        pageAdapter?.notifyDataSetChanged()
        // The loading layout is optional, so its loading and empty views are only configured when
        // the layout contains frame_loading.
        val loadingLayout: LoadingLayout? = findViewById<LoadingLayout>(R.id.frame_loading)
        if (null != loadingLayout) {
            loadingLayout.setLoading(client.torsavan_overseas.base.R.layout.item_loading)
            loadingLayout.setEmpty(client.torsavan_overseas.base.R.layout.common_empty_content)
            loadingLayout.findViewById<TextView>(R.id.tv_error_tip).setText("暂无小伙伴，快去邀请吧！")
            loadingLayout.findViewById<ImageView>(R.id.item_empty_bg)
                .setImageDrawable(resources.getDrawable(R.drawable.icon_no_friends))
            loadingLayout.findViewById<Button>(R.id.tv_empty_btn).setText("召唤小伙伴")
            loadingLayout.findViewById<Button>(R.id.tv_empty_btn).visibility = View.VISIBLE
            loadingLayout.findViewById<Button>(R.id.tv_empty_btn).setOnClickListener {
                ARouter.getInstance().build("/home/InvitationRegistActivity")
                    .navigation()
            }
        }

        // Passing false jumps straight to the page without a scroll animation. For example, curPos
        // 1 opens the owner page, and ViewPager clamps an out-of-range index to the valid pages.
        pagerOrder.setCurrentItem(curPos, false)
    }

    private fun selectTab(pos: Int) {

    }
}
