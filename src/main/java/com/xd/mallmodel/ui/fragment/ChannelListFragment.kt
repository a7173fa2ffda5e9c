/*
 * Shows the goods of one channel tab as a paged list, filtered by a third-level category except on
 * the "all" tab. ChannelFragment creates it with both beans in its arguments, and argumentsParam
 * reads them. lazyLoad makes the first request, while refresh and load-more move pageIndex before
 * reusing getGoodsList. Results come back through goodsListV and are handed to setListData.
 */
package com.xd.mallmodel.ui.fragment

import android.os.Bundle
import android.view.View
import client.torsavan_overseas.base.common.ConstantUtil
import client.torsavan_overseas.base.ui.fragment.BaseListMvpFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.xd.mallmodel.mvp.channelGoodsList.ChannelGoodsListPresenter
import com.xd.mallmodel.mvp.channelGoodsList.ChannelGoodsListView
import com.xd.mallmodel.ui.adapter.ProductNormalAdapter
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.json.CategoryThirdBeen
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.GoodsBeen

class ChannelListFragment : BaseListMvpFragment<ChannelGoodsListView, ChannelGoodsListPresenter, GoodsBeen, BaseViewHolder>(), ChannelGoodsListView {

    private var channelBean: ChannelBean? = null
    private var categoryThirdBeen: CategoryThirdBeen?=null

    override fun initAdapter() = ProductNormalAdapter()

    /**
     * Refresh restarts at page 1, and load-more raises it by one, e.g. 1 to 2.
     */
    override fun getRefreshData() {
        pageIndex = 1
        getGoodsList()
    }

    override fun getLoadMoreData() {
        pageIndex++
        getGoodsList()
    }

    /**
     * Pages use the shared ConstantUtil.ROWS size.
     */
    override fun getPageSize() = ConstantUtil.ROWS

    override fun lazyLoad() {
        getGoodsList()
    }

    override fun initView(view: View) {
        super.initView(view)
        // Uses the same detail navigation as the channel screen, plus the tab's category id, which
        // is "-1" on the all tab.
        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as GoodsBeen
            ARouter.getInstance().build("/mall/ProductDetailFragment")
                .withString("goodsId", bean.goodsId)
                .withString("cid", bean.channelId?.toString())
                .withString("fav", bean.couponInfo?.fav.toString())
                .withString("couponStartTime", bean.couponInfo?.couponStartTime.toString())
                .withString("couponEndTime", bean.couponInfo?.couponEndTime.toString())
                .withString("commission", bean.commission.toString())
                .withString("itemUrl", bean.itemClickUrl)
                .withString("categoryId", categoryThirdBeen?.id)
                .withString("volume", bean.volume)
                .navigation()
        }
    }

    override fun createPresenter() = ChannelGoodsListPresenter()

    override fun argumentsParam(arguments: Bundle) {
        // The channel is required, and the cast throws if the entry is missing or null; the
        // category is optional.
        channelBean = arguments.getSerializable("channelBean") as ChannelBean
        if (arguments.containsKey("categoryThirdBeen"))
            categoryThirdBeen = arguments.getSerializable("categoryThirdBeen") as CategoryThirdBeen
    }

    override fun initLayoutRes() = R.layout.fragment_channel_product_list

    override fun goodsListV(goodsList: MutableList<GoodsBeen>) {
        setListData(goodsList)
    }

    private fun getGoodsList() {
        // The request is built from the current pageIndex and pageSize, and for channel 5 the page
        // size is set to 20 inside apply.
        val http=GoodsListHttp(pageIndex, pageSize,channelBean?.channelId.toString(),null,"1").apply {
            if(channelBean?.channelId==5)
                pageSize=20
        }
        // Category id -1 stands for the "all" tab, which is not filtered by category
        if(categoryThirdBeen?.id!="-1")
            // When categoryThirdBeen is null, its id also differs from "-1", so the filter is set
            // to the text "null".
            http.categoryId=categoryThirdBeen?.id.toString()
        // requireContext throws if the fragment is detached when a request is made.
        presenter.goodsListP(requireContext(), http)
    }
}
