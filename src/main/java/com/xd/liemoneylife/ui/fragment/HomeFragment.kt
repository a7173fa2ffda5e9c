// The home tab: banners, channel grid, limited-time picks and the goods waterfall.
package com.xd.liemoneylife.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.ext.paramDao
import client.torsavan_overseas.base.net.RetrofitManager
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.net.call_back.LoadingCallBack
import client.torsavan_overseas.base.ui.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.xd.liemoneylife.R
import com.xd.liemoneylife.been.bus.MsgReadBus
import com.xd.liemoneylife.ui.adapter.PickProductAdapter
import com.xd.liemoneylife.ui.widget.HomeGridView
import com.xd.mallmodel.been.json.LimitedBean
import com.torsavan.provider.been.http.SkillListHttpBean
import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.been.json.CategoryThirdBeen
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.UnreadCountBeen
import com.torsavan.provider.net.MallApi
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.adapter.BannerViewHomeHolder
import com.zhouwei.mzbanner.MZBannerView
import io.reactivex.Observable
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment() {
    private val pickAdapter = PickProductAdapter(R.layout.item_pick_product)

    override fun initLayoutRes(): Int = R.layout.fragment_home

    override fun argumentsParam(arguments: Bundle) {
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initView(view: View) {
        view.findViewById<RecyclerView>(R.id.rv_pick_product).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = pickAdapter
        }
        // The last cell is the "more" cell, which opens the whole limited-time sale.
        pickAdapter.setOnItemClickListener { _, _, position ->
            val item = pickAdapter.data[position]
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
        childFragmentManager.beginTransaction().add(R.id.fl_home_goods, fragment).commit()
    }

    override fun lazyLoad() {
        val mallApi = RetrofitManager.getInstance().setCreate(MallApi::class.java)
        RetrofitManager.getInstance().setCreate(ProviderApi::class.java).goodsAdListByType("home").load {
            showBanners(JSON.parseArray(it, BannerBeen::class.java))
        }
        mallApi.channelList("1").load {
            requireView().findViewById<HomeGridView>(R.id.grid_home).setDataList(JSON.parseArray(it, ChannelBean::class.java))
        }
        mallApi.skillList(UserStorage.token, SkillListHttpBean(1, 10)).load {
            val picks = JSON.parseArray(it, LimitedBean::class.java)
            picks.add(LimitedBean().apply { isLast = true })
            pickAdapter.setList(picks)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        findUnreadCount()
    }

    /** Messages were read: MineFragment's badge takes the new count. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgRead(msgReadBus: MsgReadBus) = findUnreadCount()

    private fun findUnreadCount() {
        // Kept for MineFragment's badge; only a signed-in user has messages.
        if (UserStorage.isLogin()) {
            RetrofitManager.getInstance().setCreate(ProviderApi::class.java).findUnreadCount(UserStorage.token).load {
                val count = JSON.parseObject(it, UnreadCountBeen::class.java)
                paramDao.setValue("unReadCount", "${(count.systemNum ?: 0) + (count.gainNum ?: 0)}")
            }
        }
    }

    private fun showBanners(banners: List<BannerBeen>) {
        val bannerView = requireView().findViewById<MZBannerView<BannerBeen>>(R.id.mzBanner_home)
        if (banners.isEmpty()) {
            bannerView.visibility = View.GONE
            return
        }
        if (banners.size == 1) bannerView.setCanLoop(false)
        bannerView.setBannerPageClickListener { _, position ->
            ARouter.getInstance().build("/home/WebActivity")
                .withString("url", banners[position].linkUrl)
                .withString("title", banners[position].name)
                .navigation()
        }
        bannerView.setPages(banners) { BannerViewHomeHolder() }
    }

    /** Sends the request and hands the response data to success; failures were already shown. */
    private fun Observable<ResponseBody>.load(success: (String?) -> Unit) =
        callBackRequest(requireContext(), object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) = success(responseBeen.data)

            override fun callBackFail(e: Throwable, msg: String) {
            }
        })
}
