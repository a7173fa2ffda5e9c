/*
 * Shows a paged list of ShareBeen items for one category. Refresh and load-more adjust pageIndex
 * and call lazyLoad, which asks the presenter for that page. The presenter answers through
 * hairsListV, which passes the items to the base class's setListData.
 */
package com.xd.liemoneylife.ui.fragment

import android.os.Bundle

import client.torsavan_overseas.base.ui.fragment.BaseListMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.liemoneylife.R
import com.xd.liemoneylife.been.json.ShareBeen
import com.xd.liemoneylife.mvp.sharelistfragment.ShareListFragPresenter
import com.xd.liemoneylife.mvp.sharelistfragment.ShareListFragView
import com.xd.liemoneylife.ui.adapter.ShareAdapter
import com.torsavan.provider.been.http.HairsListHttp

class ShareListFragment :
    BaseListMvpFragment<ShareListFragView, ShareListFragPresenter, ShareBeen, BaseViewHolder>(),
    ShareListFragView {

    /**
     * Keeps "1" when the arguments carry no "cid" key. A non-numeric value would make cid?.toInt()
     * throw in lazyLoad.
     */
    private var cid: String? = "1"  //1：爆款分享  2 ：文案库

    override fun createPresenter(): ShareListFragPresenter {
        return ShareListFragPresenter()
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_share_list
    }

    override fun argumentsParam(arguments: Bundle) {
        if (arguments.containsKey("cid")) {//cid :爆款分享或者文案库
            cid = arguments.getString("cid")
        }
    }

    override fun initAdapter(): BaseQuickAdapter<ShareBeen, BaseViewHolder>? {
        // The !! throws if fragmentManager is null when the base class asks for the adapter.
        return ShareAdapter(fragmentManager = fragmentManager!!)
    }

    override fun getRefreshData() {
        // Refresh restarts at page 1. Load-more increments pageIndex before the request, and each
        // page asks for pageSize items.
        pageIndex = 1
        lazyLoad()
    }

    override fun getLoadMoreData() {
        pageIndex++
        lazyLoad()
    }

    /**
     * Example: for cid "2" and pageIndex 3, the request is HairsListHttp(3, pageSize, 2, source =
     * 1). A null cid sends a null category.
     */
    override fun lazyLoad() {
        presenter.hairsListP(
            requireContext(),
            HairsListHttp(pageIndex, pageSize, cid?.toInt(), source = 1)
        )
    }

    override fun hairsListV(shareList: MutableList<ShareBeen>) {
        setListData(shareList)
    }
}
