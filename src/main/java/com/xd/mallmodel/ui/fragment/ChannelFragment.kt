/*
 * Shows one channel's screen as a list activity: a banner carousel, a search shortcut, and either
 * tabbed per-category goods lists or its own paged goods list. initView sends two presenter
 * requests, one for banners and one for third-level categories, and the presenter answers through
 * goodsAdListByTypeV and goodsCategoryThirdListV. The category answer picks the layout. With
 * categories, each one becomes a ChannelListFragment page that shares this channelBean. With none,
 * the activity's own list is shown and loaded through getGoodsList, and pageIndex is shared by
 * refresh, load-more and goodsListV.
 */
package com.xd.mallmodel.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import client.torsavan_overseas.base.ui.activity.BaseListMvpActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.xd.mallmodel.mvp.channel.ChannelPresenter
import com.xd.mallmodel.mvp.channel.ChannelView
import com.xd.mallmodel.ui.adapter.ProductNormalAdapter
import com.torsavan.provider.been.http.CategoryThirdHttp
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.been.json.CategoryThirdBeen
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.ui.adapter.BannerViewRoundHolder
import com.torsavan.provider.ui.adapter.ProductTypePageAdapter
import com.zhouwei.mzbanner.MZBannerView
import kotlinx.android.synthetic.main.fragment_channel.*

class ChannelFragment : BaseListMvpActivity<ChannelView, ChannelPresenter, GoodsBeen, BaseViewHolder>(), ChannelView {

    // Read from the launching intent and stays null when the extra is absent; every id derived
    // from it through the nullable toString then becomes the text "null".
    private var channelBean: ChannelBean?=null
    // Filled in step with fragments by goodsCategoryThirdListV, so title i labels page i.
    private val tabtitles = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()

    override fun initAdapter() = ProductNormalAdapter()

    // Pull-to-refresh restarts at page 1, which also tells goodsListV to drop the old rows.
    override fun getRefreshData() {
        pageIndex=1
        getGoodsList()
    }

    override fun getLoadMoreData() {
        // Load-more advances the page before requesting, e.g. from 2 to 3.
        pageIndex++
        getGoodsList()
    }

    override fun initLayoutView() = R.layout.fragment_channel

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("channelBean"))
            channelBean= intent.getSerializableExtra("channelBean") as ChannelBean
    }

    override fun initView() {
        super.initView()
        nav_channel_bar.modifyTitle(channelBean?.channelName ?: "")
        nav_channel_bar.modifyRightImage(resources.getDrawable(R.drawable.search_icon))
        // The search icon opens the search screen scoped to this channel's id.
        nav_channel_bar.setINavRightOnClick{
            ARouter.getInstance().build("/mall/SearchMallActivity")
                .withString("cid",channelBean?.channelId.toString())
                .navigation()
        }
        // Tapping a product opens its detail screen; coupon and commission values are sent as
        // strings, so a missing couponInfo arrives as "null".
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as GoodsBeen
            ARouter.getInstance().build("/mall/ProductDetailFragment")
                .withString("goodsId",bean.goodsId)
                .withString("cid",bean.channelId?.toString())
                .withString("fav",bean.couponInfo?.fav.toString())
                .withString("couponStartTime",bean.couponInfo?.couponStartTime.toString())
                .withString("couponEndTime",bean.couponInfo?.couponEndTime.toString())
                .withString("commission",bean.commission.toString())
                .withString("itemUrl",bean.itemClickUrl)
                .withString("volume",bean.volume)
                .navigation()
        }
        // Banners and categories are requested once the views and listeners exist, and the
        // category answer decides whether this screen's own list is used.
        presenter.goodsAdListByTypeP(this,channelBean?.channelId.toString())
        presenter.goodsCategoryThirdListP(this, CategoryThirdHttp(channelBean?.channelId.toString(),0))
    }

    override fun createPresenter() = ChannelPresenter()

    override fun goodsListV(goodsList: MutableList<GoodsBeen>) {
        // Only the first page replaces the rows; later pages are appended by setListData.
        if(pageIndex==1)
            mAdapter?.data?.clear()
        setListData(goodsList)
    }

    override fun goodsAdListByTypeV(banners: MutableList<BannerBeen>) {
        if (banners.size > 0) {
            // A single banner is shown without looping.
            if(banners.size==1)
                mzBanner_channel.setCanLoop(false)
            mzBanner_channel.visibility=View.VISIBLE
            val bannerView = mzBanner_channel as MZBannerView<BannerBeen>
            // Tapping a banner opens a web page with the banner's link as url and its name as
            // title.
            bannerView.setBannerPageClickListener { _, position ->
                val bean = banners[position]
                ARouter.getInstance().build("/home/WebActivity")
                    .withString("url",bean.linkUrl)
                    .withString("title",bean.name)
                    .navigation()
            }
            bannerView.setPages(banners) { BannerViewRoundHolder() }
        }else{
            // With no banners, the carousel and its top background image are both hidden.
            mzBanner_channel.visibility=View.GONE
            iv_channel_top_bg.visibility=View.GONE
        }
    }

    override fun goodsCategoryThirdListV(categoryThirds: MutableList<CategoryThirdBeen>) {
        // Categories switch the screen to tabs, hiding the own list in favour of one page per
        // category.
        if (categoryThirds.size > 0) {
            ll_common_refresh.visibility=View.GONE
            tl_product_type.visibility=View.VISIBLE
            pageProduct.visibility=View.VISIBLE
            // Every channel except 2 gets a leading "all" tab (id -1)
            if(channelBean?.channelId!=2){
                categoryThirds.add(0, CategoryThirdBeen().apply {
                    id = "-1"
                    name = "全部"
                })
            }
            // Each page receives the channel and its category through arguments, which
            // ChannelListFragment reads in argumentsParam; with the added tab, 3 categories yield
            // 4 pages.
            categoryThirds.forEach {
                tabtitles.add(it.name?:"")
                val bundle=Bundle()
                bundle.putSerializable("channelBean",channelBean)
                bundle.putSerializable("categoryThirdBeen",it)
                fragments.add(ChannelListFragment().apply { arguments = bundle })
            }
            val adapter = ProductTypePageAdapter(supportFragmentManager, fragments, tabtitles)
            pageProduct.adapter=adapter
            pageProduct.setNoScroll(true)
            tl_product_type.setupWithViewPager(pageProduct)
            tl_product_type.setBackgroundColor(resources.getColor(R.color.white_ff))
            adapter.notifyDataSetChanged()
        } else {
            // Without categories, the activity's own list is shown and its first page is loaded
            // here, because no tab page exists to load goods.
            ll_common_refresh.visibility=View.VISIBLE
            tl_product_type.visibility=View.GONE
            pageProduct.visibility=View.GONE
            getGoodsList()
        }
    }

    // Requests the current pageIndex and pageSize for this channel, and the rows arrive in
    // goodsListV.
    fun getGoodsList(){
        presenter.goodsListP(this,
            GoodsListHttp(pageIndex, pageSize,channelBean?.channelId.toString(),null,"1"))
    }
}
