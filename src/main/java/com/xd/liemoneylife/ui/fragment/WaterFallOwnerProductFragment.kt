/*
 * Shows a paged two-column waterfall of owner goods and opens product detail when an item is
 * tapped. A pull or automatic refresh resets the page to 1, empties the adapter and calls
 * goodList. goodList builds a request from the page fields and the optional category, then passes
 * it to the presenter. Results come back through goodOwnerListV into setListData. lazyLoad does
 * nothing until initView has set mRefresh.
 */
package com.xd.liemoneylife.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import client.torsavan_overseas.base.ui.fragment.BaseListMvpFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xd.liemoneylife.R
import com.xd.liemoneylife.mvp.waterfallproduct.WaterFallProductPresenter
import com.xd.liemoneylife.mvp.waterfallproduct.WaterFallProductView
import com.xd.liemoneylife.ui.adapter.StaggeredDividerItemDecoration
import com.xd.liemoneylife.ui.adapter.WaterFallOwnerAdapter
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.torsavan.provider.been.http.GoodsOwnerListHttp
import com.torsavan.provider.been.json.CategoryBeen
import com.torsavan.provider.been.json.GoodsBeen

class WaterFallOwnerProductFragment :
    BaseListMvpFragment<WaterFallProductView, WaterFallProductPresenter, GoodsOwnerBeen, BaseViewHolder>(),
    WaterFallProductView{
    private var mRefresh: SmartRefreshLayout? = null
    private var categoryBeen: CategoryBeen? = null
    private var rvWaterfall: RecyclerView? = null

    override fun initView(view: View) {
        super.initView(view)
        // There are two vertical columns. GAP_HANDLING_NONE stops items from being moved between
        // columns to fill gaps, so the scroll listener below re-lays the spans by hand.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        // Looks up the list in the fragment's own root view; the non-null cast throws if that view
        // or its lv child is missing.
        rvWaterfall = (this.view?.findViewById<View>(R.id.lv) as RecyclerView).apply {
            setHasFixedSize(true)
            itemAnimator = null
            this.layoutManager = layoutManager
            // This assigns the fragment field declared below initAdapter, not a RecyclerView
            // property. The scroll listener removes and re-adds this same object, so it must stay
            // one instance.
            itemDecoration = StaggeredDividerItemDecoration(requireContext(), 10f, 2)
            addItemDecoration(itemDecoration!!)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Re-layout the staggered spans and re-apply the divider so spacing stays even
                    layoutManager.invalidateSpanAssignments()
                    // Removing before adding keeps this one decoration from being attached twice.
                    rvWaterfall!!.removeItemDecoration(itemDecoration!!)
                    rvWaterfall!!.addItemDecoration(itemDecoration!!)
                }
            })
        }

        // The tap sends salesVolume as text through a template, so a null volume arrives as
        // "null".
        adapter.setOnItemClickListener { adapter, view, position ->
            val goodsOwnerBeen = adapter.data[position] as GoodsOwnerBeen
            ARouter.getInstance().build("/mall/ProductDetailFragment")
                .withString("goodsId", goodsOwnerBeen.goodsId)
                .withString("volume", "${goodsOwnerBeen.salesVolume}")
                .navigation()
        }

        mRefresh=view.findViewById(R.id.refresh)
        // The adapter's data is emptied before goodList asks for page 1, so old items are not kept
        // alongside the new page.
        mRefresh?.setOnRefreshListener {
            pageIndex = 1
            adapter.data.clear()
            goodList()
        }
    }

    override fun createPresenter(): WaterFallProductPresenter = WaterFallProductPresenter()

    override fun initAdapter(): BaseQuickAdapter<GoodsOwnerBeen, BaseViewHolder> =
        WaterFallOwnerAdapter()
    private var itemDecoration: StaggeredDividerItemDecoration? = null

    override fun getRefreshData() {
        pageIndex = 1
        goodList()
    }

    override fun getLoadMoreData() {
        // Increments before the request, so after page 1 the next call asks for page 2.
        pageIndex += 1
        goodList()
    }

    override fun lazyLoad() {
        // autoRefresh fires the refresh listener set in initView, so the first load also clears
        // the adapter.
        mRefresh?.autoRefresh()
    }

    private fun goodList() {
        // With no category, categoryId is null. A cid that is not a whole number makes toInt throw
        // NumberFormatException.
        val goodsInfoHttp =
            GoodsOwnerListHttp(pageIndex, pageSize, categoryId = categoryBeen?.cid?.toInt(), type = 1)
        presenter.goodsOwnerList(requireContext(), goodsInfoHttp)
    }

    override fun argumentsParam(arguments: Bundle) {
        if (arguments.containsKey("CategoryBeen")) {
            // If the key is absent, categoryBeen stays null and requests go out without a
            // category.
            categoryBeen = arguments.getSerializable("CategoryBeen") as CategoryBeen
        }
    }

    override fun goodOwnerListV(goodsOwnerList: MutableList<GoodsOwnerBeen>) {
        setListData(goodsOwnerList)
    }

    /**
     * This screen shows owner goods only, so plain goods results are dropped.
     */
    override fun goodsListV(goodsList: MutableList<GoodsBeen>) {

    }

    override fun initLayoutRes(): Int = R.layout.fragment_water_fall_product
}
