/*
 * Shows a paged two-column waterfall of goods for one third-level category. A tap routes either to
 * a guide web page or to product detail. The category ids arrive through argumentsParam, and
 * goodList sends nothing until categoryThirdBeen is set. Refresh and load-more set pageIndex and
 * call goodList, which asks the presenter for a 20-item page. Results return through goodsListV,
 * which hands them to setListData and enables load-more when a page is non-empty. initView wires
 * the grid, divider and scroll listener, and the scroll callback shares the itemDecoration field.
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
import com.xd.liemoneylife.ui.adapter.WaterFallAdapter
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.json.CategoryThirdBeen
import com.torsavan.provider.been.json.GoodsBeen

class WaterFallProductFragment :
    BaseListMvpFragment<WaterFallProductView, WaterFallProductPresenter, GoodsBeen, BaseViewHolder>(),
    WaterFallProductView{

    private var refresh: SmartRefreshLayout? = null
    /**
     * 二级分类Id
     */
    private var cid: String? = ""
    /**
     * 三级分类
     */
    private var categoryThirdBeen: CategoryThirdBeen? = null

    private var itemDecoration: StaggeredDividerItemDecoration? = null
    private var rvWaterfall: RecyclerView? = null
    override fun initView(view: View) {
        super.initView(view)
        // Uses the fragment's root view; the cast throws if that view or its lv child is missing,
        // and refresh below is found the same way.
        rvWaterfall = (this.view?.findViewById<View>(R.id.lv) as RecyclerView).apply {
            setHasFixedSize(true)
            itemAnimator = null
        }
        refresh = this.view?.findViewById<View>(R.id.refresh) as SmartRefreshLayout
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Without gap handling, items never move between columns, so the scroll listener below
        // fixes span positions itself.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rvWaterfall!!.layoutManager = layoutManager
        itemDecoration = StaggeredDividerItemDecoration(requireContext(), 10f, 2)
        rvWaterfall!!.addItemDecoration(itemDecoration!!)
        rvWaterfall!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Re-layout the staggered spans and re-apply the divider so spacing stays even
                layoutManager.invalidateSpanAssignments()
                // Removing before adding keeps the single decoration from being attached twice.
                rvWaterfall!!.removeItemDecoration(itemDecoration!!)
                rvWaterfall!!.addItemDecoration(itemDecoration!!)
            }
        })
        adapter.setOnItemClickListener { adapter, view, position ->
            val goodsBeen = adapter.data[position] as GoodsBeen
            // Only an exact true counts; a null or false newGuideStatus goes to product detail.
            if (goodsBeen.newGuideStatus == true) {
                // Guide items open one fixed web page with a fixed title, whatever the goods
                // fields hold.
                ARouter.getInstance().build("/home/WebActivity")
                    .withString("url", "https://shop.example/h5/#/pagesHome/noob/noob")
                    .withString("title","新人教程")
                    .navigation()
            }else{
                // Each nullable value inside a template is sent as "null". For example, a missing
                // couponInfo gives fav, couponStartTime and couponEndTime all as "null".
                // categoryId is taken from the third-level category and may be null.
                ARouter.getInstance().build("/mall/ProductDetailFragment")
                    .withString("goodsId", goodsBeen.goodsId)
                    .withString("categoryId", categoryThirdBeen?.id)
                    .withString("cid", "${goodsBeen.channelId}")
                    .withString("volume", goodsBeen.volume)
                    .withString("fav", "${goodsBeen.couponInfo?.fav}")
                    .withString("couponStartTime", "${goodsBeen.couponInfo?.couponStartTime}")
                    .withString("couponEndTime", "${goodsBeen.couponInfo?.couponEndTime}")
                    .withString("commission", "${goodsBeen.commission}")
                    .withString("itemUrl", goodsBeen.itemClickUrl)
                    .navigation()
            }
        }
    }

    override fun createPresenter(): WaterFallProductPresenter = WaterFallProductPresenter()

    override fun initAdapter(): BaseQuickAdapter<GoodsBeen, BaseViewHolder> = WaterFallAdapter()

    override fun getRefreshData() {
        pageIndex = 1
        goodList()
    }

    override fun getLoadMoreData() {
        // After page 1 the next request asks for page 2.
        pageIndex=pageIndex+1
        goodList()
    }

    override fun lazyLoad() {
        autoRefresh()
    }

    private fun goodList() {
        // Without a third-level category no request is made, so refresh or load-more leaves the
        // list unchanged.
        if (categoryThirdBeen != null) {
            // A null cid is sent as the text "null".
            val goodsInfoHttp =
                GoodsListHttp(
                    pageIndex,
                    20,
                    cid = "$cid",
                    type = "1",
                    categoryId = "${categoryThirdBeen?.id}"
                )
            // The request uses a literal page size of 20 and type "1" rather than the pageSize
            // field; categoryId is the third-level id as text.
            presenter.goodThirdList(requireContext(), goodsInfoHttp)
        }
    }

    override fun argumentsParam(arguments: Bundle) {
        if (arguments.containsKey("cid")) {
            // getString can return null here, and goodList would then send cid as "null".
            cid = arguments.getString("cid")
        }
        if (arguments.containsKey("CategoryThirdBeen")) {
            categoryThirdBeen = arguments.getSerializable("CategoryThirdBeen") as CategoryThirdBeen
        }
    }

    override fun goodsListV(goodsList: MutableList<GoodsBeen>) {
        setListData(goodsList)
        // An empty page leaves load-more as it was; this method never turns it off.
        if (goodsList.size > 0) {
            refresh?.setEnableLoadMore(true)
        }
    }

    /**
     * This screen shows plain goods only, so owner results are ignored.
     */
    override fun goodOwnerListV(goodsOwnerList: MutableList<GoodsOwnerBeen>) {
    }

    /**
     * Shares fragment_water_fall_product with WaterFallOwnerProductFragment, so the layout must
     * provide both the lv and refresh ids.
     */
    override fun initLayoutRes(): Int = R.layout.fragment_water_fall_product
}
