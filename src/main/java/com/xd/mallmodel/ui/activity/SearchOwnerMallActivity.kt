/*
 * Searches shop-owner goods by keyword within a chosen category tab, with an optional sort, and
 * pages the results into a list. Setup hides the sort row and asks the presenter for categories.
 * categoryListV then builds one tab per category and makes the first one current. search reads the
 * current category and sort to build a GoodsOwnerListHttp request. goodOwnerListV shows the
 * returned rows, and a list tap opens the product detail route.
 */
package com.xd.mallmodel.ui.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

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
import com.xd.mallmodel.ui.adapter.SearchOwnerMallAdapter
import com.xd.mallmodel.ui.adapter.SortLabelAdapter
import com.torsavan.provider.been.http.GoodsOwnerListHttp
import com.torsavan.provider.been.json.CategoryBeen
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.been.json.SortInfo
import com.torsavan.provider.ui.EditSearchMvpListActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import kotlinx.android.synthetic.main.activity_search_mall.*

class SearchOwnerMallActivity :
    EditSearchMvpListActivity<SearchMallView, SearchMallPresenter, GoodsOwnerBeen, BaseViewHolder>(),
    SearchMallView {

    // curCateGory and sortI are shared between the tab listener, the sort-label listener and
    // search. Each search request is built from whatever they hold at that moment. A null sortI
    // leaves the request's sort unset.
    private var curCateGory: CategoryBeen? = null
    private var sortI: SortInfo? = null
    private var searchString: String = ""
    // Starts as an empty list, so search and item taps do nothing until categoryListV delivers at
    // least one category.
    private var categoryList: List<CategoryBeen>? = ArrayList()

    override fun initAdapter(): BaseQuickAdapter<GoodsOwnerBeen, BaseViewHolder> =
        SearchOwnerMallAdapter()

    override fun createPresenter(): SearchMallPresenter = SearchMallPresenter()

    override fun initLayoutView(): Int = R.layout.activity_search_mall

    override fun initIntentData(intent: Intent) {
    }

    override fun initView() {
        super.initView()

        view_dividing.visibility = View.GONE
        rv_sort_lab.visibility = View.GONE
        ll_search_top.visibility = View.GONE

        val text = resStr(R.string.input_search_key)
        setHintTextSize(searchEdit, text, 12)

        frame_loading?.apply {
            setLoading(R.layout.item_loading)
            setEmpty(R.layout.common_empty_search)
        }

        // Requests the category list. Categories come back through categoryListV, which fills the
        // tab row.
        presenter.categoryListP(this)

        rv_sort_lab.layoutManager = GridLayoutManager(this, 3)
        val sortLabelAdapter = SortLabelAdapter()
        rv_sort_lab.adapter = sortLabelAdapter
        val sortInfoList = mutableListOf<SortInfo>()
        // Builds three labels with sortId 0, 1 and 2. getSortByInfo maps each id to its own pair
        // of sort codes.
        for (i in 0 until 3) {
            val sortInfo = SortInfo()
            sortInfo.sortId = i
            sortInfoList.add(sortInfo)
        }
        sortInfoList[0].sortName = "返现"
        sortInfoList[1].sortName = "销量"
        sortInfoList[2].sortName = "到手价"
        sortLabelAdapter.setList(sortInfoList)
        sortLabelAdapter.notifyDataSetChanged()

        sortLabelAdapter.setOnItemClickListener { adapter, view, position ->
            var currentF: Int? = null
            val sortInfo = adapter.data[position] as SortInfo

            // Cycles the tapped label's status. 0 becomes 1, 1 becomes 2, and 2 becomes 1, so
            // after the first tap it alternates between 1 and 2. Example: the first tap on sortId
            // 1 gives status 1 (code 20), the next gives 2 (code 21), and the next gives 1 (code
            // 20) again.
            currentF = when (sortInfo.sortStatus) {
                0 -> 1
                1 -> 2
                2 -> 1
                else -> null
            }
            val sortInfoList = adapter.data as MutableList<SortInfo>
            // Resets every label to 0 before setting the tapped one. Only one label is ever
            // active, so tapping a new label starts it at status 1.
            for (sortI in sortInfoList) {
                sortI.sortStatus = 0
            }
            sortInfoList[position].sortStatus = currentF
            // Remembers the active label so that later searches, including the next page, keep the
            // same sort.
            sortI = sortInfoList[position]
            adapter.notifyDataSetChanged()
            autoRefresh()
        }


        // Navigation only happens once categories have loaded, the same condition that search
        // uses.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if ((categoryList?.size ?: 0) > 0) {
                val onBean = adapter.data[position] as GoodsOwnerBeen
                ARouter.getInstance().build("/mall/ProductDetailFragment")
                    .withString("goodsId", onBean.goodsId)
                    .withString("volume", "${onBean.salesVolume}")
                    .navigation()
            }
        }
    }

    // A refresh restarts at page 1 and repeats the last keyword. Load-more advances the page and
    // keeps the keyword, category and sort.
    override fun getRefreshData() {
        pageIndex = 1
        search(searchString)
    }

    override fun getLoadMoreData() {
        pageIndex += 1
        search(searchString)
    }

    // Stores the keyword first so that refresh, load-more and tab changes can reuse it.
    override fun search(searchContent: String) {
        searchString = searchContent

        if ((categoryList?.size ?: 0) > 0) {
            if (!TextUtils.isEmpty(searchString)) {
                // Both branches build the same request: page, page size, keyword, the flag 1 and
                // the current category id converted to Int.
                if (curCateGory?.cid == "-1") {
                    presenter.goodsOwnerListP(
                        this, GoodsOwnerListHttp(
                            pageIndex,
                            pageSize,
                            null,
                            searchString,
                            1,
                            curCateGory?.cid?.toInt()
                        ).apply {
                            // The sort is applied only after a label has been tapped, and
                            // getSortByInfo converts it to a code.
                            sortI?.let { sort = getSortByInfo(it) }
                        })
                } else {
                    presenter.goodsOwnerListP(this, GoodsOwnerListHttp(
                        pageIndex,
                        pageSize,
                        null,
                        searchString,
                        1,
                        curCateGory?.cid?.toInt()
                    ).apply {
                        sortI?.let {
                            sort = getSortByInfo(it)
                        }
                    })
                }
            } else {
                // An empty keyword sends no request and clears the shown results.
                mAdapter?.data?.clear()
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun channelListV(channels: MutableList<ChannelBean>) {
    }

    override fun goodsListV(goodsList: MutableList<GoodsBeen>) {

    }

    override fun goodOwnerListV(goodsOwnerList: MutableList<GoodsOwnerBeen>) {
        // Page 1 clears old rows first, so a refresh replaces the previous query's results instead
        // of appending to them.
        if (pageIndex == 1) mAdapter?.data?.clear()
        ll_search_top.visibility = View.GONE
        rv_sort_lab.visibility = View.GONE
        setListData(goodsOwnerList)
    }

    /**
     * 热门搜索
     */
    override fun goodsHotListV(hotList: MutableList<HotTagBean>) {
        // The hot-search block is made visible only when there are tags. It is never hidden again
        // here.
        if (hotList.size > 0) {
            ll_hot_search.visibility = View.VISIBLE
        }
        // Each tag is inflated as a TextView with 13sp text, 15px horizontal padding and the tag's
        // keyword as its text.
        val adapter = object : TagAdapter<HotTagBean>(hotList) {
            override fun getView(parent: FlowLayout, position: Int, s: HotTagBean): View {
                val tv: TextView = LayoutInflater.from(this@SearchOwnerMallActivity)
                    .inflate(R.layout.label_guess_like, null) as TextView
                tv.textSize = 13f
                tv.setPadding(15, 0, 15, 0)
                tv.text = s.hotKeyWord
                return tv
            }
        }
        tfl_search_label.adapter = adapter
    }

    override fun categoryListV(categorys: MutableList<CategoryBeen>) {
        // An empty response keeps the previous list. With the initial empty list, this means no
        // tabs are added and no search runs.
        if (categorys.size > 0) {
            categoryList = categorys
            curCateGory = categoryList!![0]
        }
        categoryList?.let {
            for (categoryBeen in categoryList!!) {
                tl_product_type.addTab(
                    tl_product_type.newTab().setText(categoryBeen.name),
                )
            }
        }
        //选项卡切换监听，选项卡选中、未选中和重新选中（已经选中的选项卡再次被选中）时都有相应的回调函数。
        tl_product_type.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                //获取当前选项卡是第几项
                curCateGory = categoryList?.get(tab!!.position)
                // Switching tabs reloads only when a keyword has been entered.
                if (!TextUtils.isEmpty(searchString)) {
                    autoRefresh()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * 根据排序标签和排序状态返回排序参数，默认 10
     */
    private fun getSortByInfo(sortInfo: SortInfo): Int {
        // Maps sortId and status to a request code. Examples: sortId 2 with status 2 gives 31, and
        // sortId 0 with status 1 gives 10. Status 0 or null, or an unknown sortId, falls back to
        // 10, so sortId 0 status 1 is indistinguishable from the default.
        when (sortInfo.sortId) {
            0 -> return when (sortInfo.sortStatus) {
                1 -> 10
                2 -> 11
                else -> 10
            }
            1 -> return when (sortInfo.sortStatus) {
                1 -> 20
                2 -> 21
                else -> 10
            }
            2 -> return when (sortInfo.sortStatus) {
                1 -> 30
                2 -> 31
                else -> 10
            }
        }
        return 10
    }

    /**
     * 修改搜索框的Hint字体大小
     *
     * @param editText 搜索框
     * @param hintText 提示文字
     * @param textSize 文字大小
     */
    private fun setHintTextSize(editText: EditText, hintText: String, textSize: Int) {
        val ss = SpannableString(hintText)
        // The second argument, true, makes the size count in density-independent pixels, so a
        // value of 12 means 12dp. The span covers the whole hint, and only the hint size changes,
        // not the typed text.
        val ass = AbsoluteSizeSpan(textSize, true)
        ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        editText.hint = SpannedString(ss)
    }
}
