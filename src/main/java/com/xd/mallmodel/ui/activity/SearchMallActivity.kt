/*
 * Searches mall goods by keyword, optionally within one channel and with one sort order, and shows
 * paged results. At startup it asks the presenter for the channel list and the hot keywords.
 * channelListV builds the channel tabs, chooses the current channel (preferring the intent's cid)
 * and runs any pending search. Paging sets pageIndex before refreshList builds a GoodsListHttp
 * request, and results come back through goodsListV. The sort row keeps at most one active label,
 * which getSortByInfo turns into a numeric sort code.
 */
package com.xd.mallmodel.ui.activity

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.ext.resStr

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.xd.mallmodel.been.json.HotTagBean
import com.xd.mallmodel.mvp.searchmall.SearchMallPresenter
import com.xd.mallmodel.mvp.searchmall.SearchMallView
import com.xd.mallmodel.ui.adapter.SearchMallAdapter
import com.xd.mallmodel.ui.adapter.SortLabelAdapter
import com.torsavan.provider.been.http.GoodsListHttp
import com.torsavan.provider.been.json.CategoryBeen
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.been.json.SortInfo
import com.torsavan.provider.ui.EditSearchMvpListActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import ezy.ui.layout.LoadingLayout

class SearchMallActivity : EditSearchMvpListActivity<SearchMallView, SearchMallPresenter, GoodsBeen, BaseViewHolder>(), SearchMallView {

    /**
     * Holds the initial empty list until channelListV receives a non-empty one, and refreshList
     * sends nothing while it is empty, so no search goes out before channels arrive.
     */
    private var channelList: MutableList<ChannelBean>? = mutableListOf()
    /**
     * A channelId of -1 makes refreshList search all channels instead of one.
     */
    private var curChannel: ChannelBean? = null//当前选中的频道
    /**
     * The sort label clicked last, with sortStatus 1 or 2; while null, requests carry no sort.
     */
    private var sortI: SortInfo? = null
    /**
     * Channel id from the intent, used once by channelListV to pick the initial tab.
     */
    private var cid: String? = ""
    /**
     * Current query; when empty, refreshList clears the list instead of sending a request.
     */
    private var searchString = ""

    override fun initAdapter(): BaseQuickAdapter<GoodsBeen, BaseViewHolder> {
        return SearchMallAdapter()
    }

    override fun getRefreshData() {
        // Page 1 makes goodsListV drop the old rows before adding the new ones.
        pageIndex = 1
        refreshList()
    }

    override fun getLoadMoreData() {
        // The page number rises before the request, and refreshList reuses the current query,
        // channel and sort.
        pageIndex++
        refreshList()
    }

    override fun createPresenter(): SearchMallPresenter {
        return SearchMallPresenter()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_search_mall
    }

    override fun initView() {
        super.initView()
        // The sort row stays hidden until goodsListV receives the first results.
        findViewById<RecyclerView>(R.id.rv_sort_lab).visibility = View.GONE

        // setHintTextSize builds its span with dip set to true, so 12 is in dp, and only the hint
        // text gets this size.
        setHintTextSize(searchEdit, resStr(R.string.input_search_key), 12)
        val statusLayout = findViewById<LoadingLayout>(client.torsavan_overseas.base.R.id.frame_loading)
        statusLayout?.setLoading(R.layout.item_loading)
        statusLayout?.setEmpty(R.layout.common_empty_search)

        // Both requests answer asynchronously through channelListV and goodsHotListV.
        presenter.channelListP(this)
        presenter.goodsHotListP(this)

        //排序
        val sortList = findViewById<RecyclerView>(R.id.rv_sort_lab)
        val manager = GridLayoutManager(this, 3)
        sortList.layoutManager = manager
        val sortAdapter = SortLabelAdapter()
        sortList.adapter = sortAdapter

        val sortDatas = mutableListOf<SortInfo>()//1升序 2 降序
        // sortId takes the values 0, 1 and 2, which match the order of the names below and the
        // cases in getSortByInfo.
        for (it in 0 until 3) {
            val sortObj = SortInfo().apply {
                sortId = it
            }
            sortDatas.add(sortObj)
        }
        sortDatas[0].sortName = "返现"
        sortDatas[1].sortName = "销量"
        sortDatas[2].sortName = "到手价"

        sortAdapter.setList(sortDatas)
        sortAdapter.notifyDataSetChanged()
        // A label in status 1 goes to 2, and one in status 0 or 2 goes to 1. Every other label is
        // reset to 0. For example, clicking 销量 twice gives status 1 and then 2, which becomes code
        // 20 and then 21.
        sortAdapter.setOnItemClickListener { adapter, _, position ->
            val s = adapter.data[position] as SortInfo

            var sortStatus = 1
            if (s.sortStatus == 1) {
                sortStatus = 2
            }

            //提交操作
            val dataList: MutableList<SortInfo> = adapter.data as MutableList<SortInfo>
            for (sortObj in dataList) {
                sortObj.sortStatus = 0
            }
            dataList[position].sortStatus = sortStatus
            sortI = dataList[position]
            adapter.notifyDataSetChanged()

            autoRefresh()
        }

        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val s = adapter.data[position] as GoodsBeen
            // Every field is passed to the detail route as a String extra, so numbers and nested
            // coupon fields are turned into text first.
            ARouter.getInstance().build("/mall/ProductDetailFragment")
                    .withString("goodsId", s.goodsId)
                    .withString("cid", s.channelId?.toString())
                    .withString("categoryId", s.categoryId.toString())
                    .withString("fav", s.couponInfo?.fav.toString())
                    .withString("couponStartTime", s.couponInfo?.couponStartTime.toString())
                    .withString("couponEndTime", s.couponInfo?.couponEndTime.toString())
                    .withString("itemUrl", s.itemClickUrl)
                    .withString("commission", s.commission.toString())
                    .withString("volume", s.volume)
                    .navigation()
        }

        // Puts a query passed in the intent into the search box; the search itself runs once
        // channelListV has the channels.
        if (searchString.isNotEmpty()) {
            searchEdit.setText(searchString)
        }
    }

    override fun initIntentData(intent: Intent) {
        // Each extra is read only when present, so a missing key keeps the default.
        if (intent.hasExtra("cid")) {
            cid = intent.getStringExtra("cid")
        }
        if (intent.hasExtra("searchString")) {
            searchString = intent.getStringExtra("searchString")!!
        }
    }

    override fun search(searchContent: String) {
        // Stored here so that refreshList and later tab switches use the same query.
        searchString = searchContent
        autoRefresh()
    }

    private fun refreshList() {
        if (channelList?.size ?: 0 > 0) {
            if (searchString.isNotEmpty()) {
                // A channel id other than -1 sends that channel's id; otherwise the request sends
                // only the keyword, with isAllChannel set to 1.
                if (curChannel?.channelId != -1) {
                    val goodsListH = GoodsListHttp(
                            pageIndex, pageSize, curChannel?.channelId.toString(), searchString, type = "1"
                    )
                    // The sort code is added only after a sort label has been clicked.
                    sortI?.let {
                        goodsListH.sort = getSortByInfo(it)
                    }
                    presenter.goodsListP(this, goodsListH)
                } else {
                    val goodsListH = GoodsListHttp(
                            pageIndex, pageSize, keyword = searchString, type = "1", isAllChannel = 1
                    )
                    sortI?.let {
                        goodsListH.sort = getSortByInfo(it)
                    }
                    presenter.goodsListP(this, goodsListH)
                }
            } else {
                // With an empty query, this stops the refresh indicator and empties the list
                // without a network call.
                mRefresh?.finishRefresh()
                mAdapter?.data?.clear()
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun goodsListV(goodsList: MutableList<GoodsBeen>) {
        if (pageIndex == 1) {
            mAdapter?.data?.clear()
        }
        // The first results hide the top search panel and show the sort row in its place.
        findViewById<LinearLayout>(R.id.ll_search_top).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_sort_lab).visibility = View.VISIBLE
        setListData(goodsList)
    }

    override fun channelListV(channels: MutableList<ChannelBean>) {
        var curIndex: Int? = null

        // With a cid, the matching channel becomes current. If none matches, the first channel (the
        // tab TabLayout selects by default) stays current and curIndex stays null.
        if (!cid.isNullOrEmpty()) {
            if (channels.size > 0) {
                // channelList is replaced only by a non-empty list, which is what lets refreshList
                // start sending requests.
                channelList = channels
                curChannel = channels[0]
                // The loop does not break, so if several channels match cid, the last one wins.
                for (i in 0 until channels.size) {
                    if (cid == channels[i].channelId.toString()) {
                        curChannel = channels[i]
                        curIndex = i
                    }
                }
            }
        } else {
            if (channels.size > 0) {
                channelList = channels
                curChannel = channels[0]
            }
        }

        // Tabs are added and preselected before the listener is attached, so these calls trigger
        // no refresh; the search runs explicitly at the end instead.
        channels.forEach {
            val tab = findViewById<TabLayout>(R.id.tl_product_type).newTab().setText(it.channelName)
            findViewById<TabLayout>(R.id.tl_product_type).addTab(tab)
        }
        curIndex?.let { findViewById<TabLayout>(R.id.tl_product_type).getTabAt(it)?.select() }

        findViewById<TabLayout>(R.id.tl_product_type).setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab position indexes channelList directly, because the tabs were added in
                // channel order.
                curChannel = channelList?.get(tab!!.position)
                // With an empty query, switching tabs only changes the channel.
                if (searchString.isNotEmpty())
                    autoRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        // A search string given before the channels arrived is searched now.
        if (searchString.isNotEmpty()) getRefreshData()
    }

    override fun goodsHotListV(hotList: MutableList<HotTagBean>) {
        // The hot-search panel is shown only when there is at least one keyword.
        if (hotList.size > 0) {
            findViewById<LinearLayout>(R.id.ll_hot_search).visibility = View.VISIBLE
        }
        //搜索标签列表
        val labAdapter = object : TagAdapter<HotTagBean>(hotList) {
            override fun getView(parent: FlowLayout, position: Int, s: HotTagBean): View {
                // The label is inflated with a null parent, so the flow layout places it itself.
                val tv = LayoutInflater.from(this@SearchMallActivity).inflate(R.layout.label_guess_like, null) as TextView
                tv.textSize = 13F
                tv.setPadding(15, 0, 15, 0)
                tv.text = s.hotKeyWord
                return tv
            }
        }
        findViewById<TagFlowLayout>(R.id.tfl_search_label).adapter = labAdapter
        // Tapping a keyword copies its text into the search box.
        findViewById<TagFlowLayout>(R.id.tfl_search_label).setOnTagClickListener { _, position: Int, _ ->
            searchEdit.setText((findViewById<TagFlowLayout>(R.id.tfl_search_label).adapter.getItem(position) as HotTagBean).hotKeyWord.toString())
            return@setOnTagClickListener false
        }
    }

    /**
     * Builds the code as (sortId + 1) * 10 + (sortStatus - 1). For example, sortId 2 with status 2
     * gives 31. A status of 0 or an unknown id falls back to 10.
     */
    private fun getSortByInfo(sortInfo: SortInfo): Int {
        when (sortInfo.sortId) {
            0 -> {
                when (sortInfo.sortStatus) {
                    1 -> return 10 //升序
                    2 -> return 11 //降序
                }
            }
            1 -> {
                when (sortInfo.sortStatus) {
                    1 -> return 20 //升序
                    2 -> return 21 //降序
                }
            }
            2 -> {
                when (sortInfo.sortStatus) {
                    1 -> return 30 //升序
                    2 -> return 31 //降序
                }
            }
        }
        return 10
    }

    private fun setHintTextSize(editText: EditText, hintText: String, textSize: Int) {
        // The span covers the whole hint, from 0 to its length, so every hint character gets the
        // size.
        val ss = SpannableString(hintText)
        val absoluteSizeSpan = AbsoluteSizeSpan(textSize, true)
        ss.setSpan(absoluteSizeSpan, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        editText.hint = SpannedString(ss)
    }

    /**
     * Category and owner results are not used on this screen, so both callbacks are empty.
     */
    override fun categoryListV(categorys: MutableList<CategoryBeen>) {
    }

    override fun goodOwnerListV(goodsOwnerList: MutableList<GoodsOwnerBeen>) {
    }
}
