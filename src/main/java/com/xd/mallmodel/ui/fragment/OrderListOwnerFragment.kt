/*
 * Paged list of the user's own orders, filtered by a row of four status tabs. initView wires item
 * clicks to the order detail route and builds the tabs. Picking a tab stores its status and
 * triggers a refresh. A refresh resets pageIndex to 1 and load-more increments it, and both go
 * through getOrderList to the presenter. The presenter answers in orderOwnerListV, which hands the
 * page to the base list via setListData.
 */
package com.xd.mallmodel.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.ext.resStr
import client.torsavan_overseas.base.ui.fragment.BaseListMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.xd.mallmodel.been.OrderTabInfo
import com.xd.mallmodel.been.json.OrderOwnerBeen
import com.xd.mallmodel.been.json.OrderThirdBeen
import com.xd.mallmodel.mvp.orderlist.OrderListPresenter
import com.xd.mallmodel.mvp.orderlist.OrderListView
import com.xd.mallmodel.ui.adapter.OrderListAdapter
import com.xd.mallmodel.ui.adapter.OrderTabAdapter
import com.torsavan.provider.been.http.OrderOwnerListHttpBean
import com.alibaba.android.arouter.launcher.ARouter

class OrderListOwnerFragment :
    BaseListMvpFragment<OrderListView, OrderListPresenter, OrderOwnerBeen, BaseViewHolder>(),
    OrderListView {
    /**
     * Current tab filter; initView sets it to 2 so that it matches the preselected first tab
     * before the first load.
     */
    var status:Int?=0
    override fun lazyLoad() {
        autoRefresh()
    }

    override fun argumentsParam(arguments: Bundle) {

    }

    override fun initView(view: View) {
        super.initView(view)
        setErrorTtpContent(resStr(requireContext(), R.string.empty_string_no_order))
        adapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as OrderOwnerBeen
            ARouter.getInstance().build("/mall/OrderDetailFragment")
                .withSerializable("orderNo",data.orderNo).navigation()
        }

        requireView().findViewById<RecyclerView>(R.id.rv_order_tab).isNestedScrollingEnabled = false
        val tabAdpter = OrderTabAdapter(isOwner = true)
        requireView().findViewById<RecyclerView>(R.id.rv_order_tab).adapter = tabAdpter
        // Four columns put all four status tabs in a single row.
        requireView().findViewById<RecyclerView>(R.id.rv_order_tab).layoutManager = GridLayoutManager(requireContext(),4)
        val tabList = ArrayList<OrderTabInfo>()
        // The first tab starts highlighted and carries status 2, the value that getOrderList never
        // sends as a filter.
        val tab1 = OrderTabInfo().apply {
            status = 2
            choiceStatus = true
        }
        status = 2
        tabList.add(tab1)

        val tab2 = OrderTabInfo().apply {
            status = 0
        }
        tabList.add(tab2)

        val tab3 = OrderTabInfo().apply {
            status = 1
        }
        tabList.add(tab3)

        val tab4 = OrderTabInfo().apply {
            status = 3
        }
        tabList.add(tab4)
        tabAdpter.setList(tabList)
        // Clearing every tab's flag before marking the clicked one keeps exactly one tab
        // highlighted, and autoRefresh then reloads from page 1 with the new status.
        tabAdpter.setOnItemClickListener { adapter, _, position ->
            status = tabList.get(position).status
            for (it in adapter.data as MutableList<OrderTabInfo>){
                it.choiceStatus = false
            }
            (adapter.data[position] as OrderTabInfo).choiceStatus = true
            tabAdpter.notifyDataSetChanged()
            autoRefresh()
        }
        tabAdpter.notifyDataSetChanged()
    }


    override fun initLayoutRes(): Int {
        return R.layout.fragment_list
    }

    override fun initAdapter(): BaseQuickAdapter<OrderOwnerBeen, BaseViewHolder> {
        return OrderListAdapter()
    }

    override fun createPresenter(): OrderListPresenter {
        return OrderListPresenter()
    }

    override fun getRefreshData() {
        pageIndex = 1
        getOrderList()
    }

    override fun getLoadMoreData() {
        // The index is advanced before the request, so after the first page (1) the next call asks
        // for page 2.
        pageIndex++
        getOrderList()
    }

    private fun getOrderList() {
        val orderOwnerListHttpBean = OrderOwnerListHttpBean(pageIndex, pageSize)
        // Only statuses 0, 1 and 3 are sent as orderStatus; for 2 the field is left at the request
        // bean's default.
        if(status==0||status==1||status==3) orderOwnerListHttpBean.orderStatus = status

        presenter.orderOwnerListP(requireContext(), orderOwnerListHttpBean)
    }

    /**
     * This screen only requests owner orders, so the third-party callback does nothing.
     */
    override fun orderThirdListV(mutableList: MutableList<OrderThirdBeen>) {
    }

    override fun orderOwnerListV(mutableList: MutableList<OrderOwnerBeen>) {
        setListData(mutableList)
    }


    override fun showToast(msg: String) {
        // The context is null once the fragment is detached, and the toast is then skipped.
        context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
    }
}
