/*
 * Home tab: a banner, a channel grid, a horizontal row of LimitedBean picks, and a child fragment
 * of recommended goods. initView wires up the pick row and adds WaterFallProductFragment. lazyLoad
 * fires three presenter requests, whose replies arrive in bannerListV, channelListV and
 * skillListV. The unread message count is fetched again on every resume and on every MsgReadBus
 * event. It is stored in paramDao rather than shown here.
 */
package com.xd.liemoneylife.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.ext.paramDao
import com.alibaba.android.arouter.launcher.ARouter
import com.xd.liemoneylife.R
import com.xd.liemoneylife.been.bus.MsgReadBus
import com.xd.liemoneylife.mvp.home.HomePresenter
import com.xd.liemoneylife.mvp.home.HomeView
import com.xd.liemoneylife.ui.adapter.PickProductAdapter
import com.xd.liemoneylife.ui.widget.HomeGridView
import com.xd.mallmodel.been.json.LimitedBean
import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.been.json.CategoryThirdBeen
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.UnreadCountBeen
import com.torsavan.provider.ui.adapter.BannerViewHomeHolder
import com.torsavan.provider.ui.fragment.BaseHomeMvpFragment
import com.zhouwei.mzbanner.MZBannerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseHomeMvpFragment<HomeView, HomePresenter>(), HomeView {
    /**
     * A single instance that both the click listener and skillListV use, so positions in the
     * listener match the list shown.
     */
    private val pickAdapter = PickProductAdapter(R.layout.item_pick_product)

    override fun initLayoutRes(): Int = R.layout.fragment_home

    override fun argumentsParam(arguments: Bundle) {
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun createPresenter(): HomePresenter = HomePresenter()

    override fun initView(view: View) {
        view.findViewById<RecyclerView>(R.id.rv_pick_product).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = pickAdapter
        }
        // The last cell is the "more" cell, which opens the whole limited-time sale.
        pickAdapter.setOnItemClickListener { _, _, position ->
            val item = pickAdapter.data[position]
            // Goods cells pass channelId as "cid". ProductDetailFragment therefore loads them
            // through its third-party path whenever channelId is non-empty.
            if (item.isLast == true) ARouter.getInstance().build("/mall/LimitedTimeFragment").navigation()
            else ARouter.getInstance().build("/mall/ProductDetailFragment")
                .withString("goodsId", item.goodsId).withString("cid", item.channelId).navigation()
        }
        //为你推荐：全部渠道、全部类目
        val fragment = WaterFallProductFragment()
        fragment.arguments = Bundle().apply {
            putString("cid", "-1")
            putSerializable("CategoryThirdBeen", CategoryThirdBeen().apply { id = "-1" })
        }
        // The recommendation list is a child fragment, so its lifecycle follows this fragment's.
        childFragmentManager.beginTransaction().add(R.id.fl_home_goods, fragment).commit()
    }

    /**
     * The three requests are independent. Each reply fills only its own widget, so no reply order
     * is assumed.
     */
    override fun lazyLoad() {
        presenter.bannerListP(requireContext())
        presenter.channelListP(requireContext())
        presenter.skillListP(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy covers the fragment's whole life,
        // so msgRead also runs while the fragment is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume keeps the stored count current after the user returns from any
        // screen.
        findUnreadCount()
    }

    /** Messages were read: MineFragment's badge takes the new count. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgRead(msgReadBus: MsgReadBus) = findUnreadCount()

    private fun findUnreadCount() {
        // Kept for MineFragment's badge; only a signed-in user has messages.
        if (UserStorage.isLogin()) presenter.unreadCountP(requireContext())
    }

    override fun unreadCountV(unreadCount: UnreadCountBeen) {
        // A null count counts as zero: systemNum 3 with gainNum null stores "3". The sum is saved
        // as a string under "unReadCount".
        paramDao.setValue("unReadCount", "${(unreadCount.systemNum ?: 0) + (unreadCount.gainNum ?: 0)}")
    }

    override fun channelListV(channelList: MutableList<ChannelBean>) {
        requireView().findViewById<HomeGridView>(R.id.grid_home).setDataList(channelList)
    }

    override fun skillListV(skillList: MutableList<LimitedBean>) {
        // Appends a marker item with only isLast set, so the row always ends with the "more" cell.
        // The presenter's list is changed in place.
        skillList.add(LimitedBean().apply { isLast = true })
        pickAdapter.setList(skillList)
    }

    override fun bannerListV(bannerList: List<BannerBeen>) {
        val bannerView = requireView().findViewById<MZBannerView<BannerBeen>>(R.id.mzBanner_home)
        // With no banners the view is hidden and no pages or click listener are set.
        if (bannerList.isEmpty()) {
            bannerView.visibility = View.GONE
            return
        }
        // A single banner stops looping. Two or more keep the banner view's default.
        if (bannerList.size == 1) bannerView.setCanLoop(false)
        // position indexes the same bannerList captured here, so pages and click targets stay
        // aligned.
        bannerView.setBannerPageClickListener { _, position ->
            ARouter.getInstance().build("/home/WebActivity")
                .withString("url", bannerList[position].linkUrl)
                .withString("title", bannerList[position].name)
                .navigation()
        }
        bannerView.setPages(bannerList) { BannerViewHomeHolder() }
    }
}
