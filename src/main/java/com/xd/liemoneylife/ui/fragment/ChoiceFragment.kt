/*
 * Shows mall products split into category tabs. initView sets up the navigation bar with a search
 * button, hides the super-VIP entry for level "2" and asks the presenter for categories. The
 * presenter answers through categoryListV, which adds one title and one
 * WaterFallOwnerProductFragment per category. It then attaches ProductTypePageAdapter to the pager
 * and links the TabLayout to it. categoryListV calls requireView, so it may only run while the
 * fragment's view exists.
 */
package com.xd.liemoneylife.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import client.torsavan_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment
import client.xiudian_overseas.base.widget.NavigationBarView
import client.torsavan_overseas.base.widget.NoScrollViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.xd.liemoneylife.R
import com.xd.liemoneylife.mvp.choice.ChoicePresenter
import com.xd.liemoneylife.mvp.choice.ChoiceView
import com.torsavan.provider.been.json.CategoryBeen
import com.torsavan.provider.ui.adapter.ProductTypePageAdapter

class ChoiceFragment: BaseMvpFragment<ChoiceView, ChoicePresenter>(),ChoiceView {
    private var pageAdapter: ProductTypePageAdapter? = null
    /**
     * Kept in step with fragments: the title at index i names the page at index i.
     */
    private val tabtitles: MutableList<String> = mutableListOf()
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun initView(view: View) {
        //动态获取drawable
        val drawable = this.resources.getDrawable(R.drawable.search_icon)
        requireView().findViewById<NavigationBarView>(R.id.navChoiceBar).modifyRightImage(drawable)
        requireView().findViewById<NavigationBarView>(R.id.navChoiceBar).setINavRightOnClick {
            ARouter.getInstance().build("/mall/SearchOwnerMallActivity")
                .navigation()
        }

        requireView().findViewById<NavigationBarView>(R.id.navChoiceBar).setGoneBack(true)

        // Only the exact stored string "2" hides the entry; the click listener below is still set,
        // but a GONE view cannot be tapped.
        if (getParamDao().getValue("key_level") == "2"){
            requireView().findViewById<LinearLayout>(R.id.ll_super_vip).visibility = View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.ll_super_vip).setOnClickListener {
            ARouter.getInstance().build("/user/rightAndLevelActivity")
                .navigation()
        }

        // The categories come back later in categoryListV, which is the only code that fills the
        // tabs.
        presenter.categoryListP(requireContext())
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_choice
    }

    override fun argumentsParam(arguments: Bundle) {
    }

    override fun createPresenter(): ChoicePresenter {
        return ChoicePresenter()
    }

    override fun lazyLoad() {
    }

    override fun categoryListV(categoryList: List<CategoryBeen>) {
        categoryList.forEach {
            // A category with no name gets an empty tab title instead of being skipped.
            tabtitles.add(it.name ?: "")
            //初始化各个要切换的fragment
            val args = Bundle()
            // Each page fragment receives its whole category, serialized under the key
            // "CategoryBeen".
            args.putSerializable("CategoryBeen", it)

            val fragment = WaterFallOwnerProductFragment()
            fragment.arguments = args
            fragments.add(fragment)
        }

        // childFragmentManager ties the page fragments to this fragment; an empty category list
        // still builds an adapter, but it has no pages.
        pageAdapter = ProductTypePageAdapter(childFragmentManager, fragments, tabtitles)
        requireView().findViewById<NoScrollViewPager>(R.id.pageProduct).adapter = pageAdapter
        //设置是否可以左右滑动切换界面
        requireView().findViewById<NoScrollViewPager>(R.id.pageProduct).setNoScroll(true)
        //让tab_Layout关联ViewPager
        requireView().findViewById<TabLayout>(R.id.tl_product_type).setupWithViewPager(
            requireView().findViewById<NoScrollViewPager>(
                R.id.pageProduct
            )
        )
        requireView().findViewById<TabLayout>(R.id.tl_product_type)
            .setBackgroundColor(resources.getColor(R.color.white_ff))
        pageAdapter?.notifyDataSetChanged()
    }
}
