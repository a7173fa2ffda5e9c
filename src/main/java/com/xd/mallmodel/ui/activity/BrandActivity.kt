/*
 * Shows a paged list of goods on top of the base list activity. A refresh resets pageIndex to 1
 * and a load-more increments it, and both then call loadData, which sends a GoodsListHttp request
 * through BrandPresenter. The presenter reports back through goodsBrandListV, which hands the
 * goods to setListData. Tapping an item opens the product detail route and passes that GoodsBeen's
 * fields as string extras.
 */
package com.xd.mallmodel.ui.activity

import android.content.Intent
import client.torsavan_overseas.base.ui.activity.BaseListMvpActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.xd.mallmodel.R
import com.xd.mallmodel.mvp.brand.BrandPresenter
import com.xd.mallmodel.mvp.brand.BrandView
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.ui.adapter.BrandProductAdapter

/**
 *品牌数据列表
 *
 */
class BrandActivity :
    BaseListMvpActivity<BrandView, BrandPresenter, GoodsBeen, BaseViewHolder>(),
    BrandView {

    /**
     * The adapter is built with type "2", the same type that loadData sends in every request.
     */
    override fun initAdapter(): BaseQuickAdapter<GoodsBeen, BaseViewHolder> {
        return BrandProductAdapter(type = "2")
    }

    override fun getRefreshData() {
        pageIndex = 1
        loadData()
    }

    override fun getLoadMoreData() {
        // The index is incremented before loading, so after a refresh to page 1 the next request
        // asks for page 2.
        pageIndex++
        loadData()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_brand
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initView() {
        super.initView()
        // A null couponInfo or commission still goes through toString(), so the detail screen
        // receives the text "null" for those extras.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as GoodsBeen
            ARouter.getInstance().build("/mall/ProductDetailFragment")
                .withString("goodsId", item.goodsId)
                .withString("cid", item.channelId?.toString())
                .withString("fav", item.couponInfo?.fav.toString())
                .withString("couponStartTime", item.couponInfo?.couponStartTime.toString())
                .withString("couponEndTime", item.couponInfo?.couponEndTime.toString())
                .withString("commission", item.commission.toString())
                .withString("itemUrl", item.itemClickUrl)
                .withString("volume", item.volume)
                .navigation()
        }
        autoRefresh()
    }

    fun loadData() {
        // Every page uses the same fixed filter of pageSize items, channel "1" and type 2. Only
        // pageIndex changes.
        val goodsListHttp = GoodsListHttp(
            pageOffset = pageIndex,
            pageSize = pageSize,
            cid = "1",
            type = "2",
        )
        // The activity passes itself as the view that receives the result.
        presenter.goodsBrandListP(this, goodsListHttp)
    }

    override fun goodsBrandListV(goodsList: List<GoodsBeen>) {
        setListData(goodsList)
    }

    override fun createPresenter(): BrandPresenter {
        return BrandPresenter()
    }
}
