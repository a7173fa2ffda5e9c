/*
 * Shows a paged list of OrderThirdBeen orders under a strip of four status tabs, and picking a tab
 * reloads the list for that status. The status field is the state shared between the tab clicks
 * and the requests. A tab click stores its status, updates the notice line, re-highlights the tab
 * and calls autoRefresh. Refresh and load-more both set the page index and then call getOrderList.
 * getOrderList builds an OrderThirdListHttp request from that page and status for the presenter,
 * which returns rows through orderThirdListV.
 */
package com.xd.mallmodel.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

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
import com.xd.mallmodel.ui.adapter.OrderListThirdAdapter
import com.xd.mallmodel.ui.adapter.OrderTabAdapter
import com.torsavan.provider.been.http.OrderThirdListHttp

class OrderListThirdFragment : BaseListMvpFragment<OrderListView, OrderListPresenter, OrderThirdBeen, BaseViewHolder>(),
    OrderListView {

    /**
     * Nullable filter that getOrderList reads. initView sets it to the first tab's value, and each
     * tab click updates it before the reload starts.
     */
    var status: Int? = 0


    override fun lazyLoad() {
        autoRefresh()
    }


    override fun initLayoutRes(): Int = R.layout.fragment_list

    override fun initAdapter(): BaseQuickAdapter<OrderThirdBeen, BaseViewHolder> = OrderListThirdAdapter()


    override fun initView(view: View) {
        super.initView(view)

        setErrorTtpContent(resStr(requireContext(), R.string.empty_string_no_order))

        // The tab strip gets nested scrolling turned off and a four-column grid, so the four tabs
        // sit in one row.
        requireView().findViewById<RecyclerView>(R.id.rv_order_tab).apply {
            isNestedScrollingEnabled = false
            val orderTabAdapter = OrderTabAdapter()

            requireView().findViewById<RecyclerView>(R.id.rv_order_tab).adapter = orderTabAdapter

            val gm = GridLayoutManager(requireContext(), 4)
            requireView().findViewById<RecyclerView>(R.id.rv_order_tab).layoutManager = gm

            val orderTabList: MutableList<OrderTabInfo> = mutableListOf()
            // The tabs are in the order 0, 2, 1, 3, so position and status differ: clicking
            // position 1 selects status 2. The first tab starts highlighted.
            orderTabList += listOf(OrderTabInfo().apply { status = 0; this.choiceStatus=true },
                    OrderTabInfo().apply { status = 2 },
                    OrderTabInfo().apply { status = 1 },
                    OrderTabInfo().apply { status = 3 })

            // Matches the first request to the tab that starts highlighted.
            status = orderTabList[0].status

            orderTabAdapter.setList(orderTabList)

            // Status must be assigned before autoRefresh so that the reload uses the clicked tab's
            // filter.
            orderTabAdapter.setOnItemClickListener { adapter, _, position ->
                status = orderTabList[position].status

                val orderTabAdapterData = adapter.data as MutableList<OrderTabInfo>

                // Only statuses 1 and 3 show the notice, each with its own fixed text. Every other
                // tab hides it, so switching away clears the old text.
                when(status){
                    1 -> {
                        requireView().findViewById<TextView>(R.id.tv_order_notice).visibility= View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_order_notice).text="注：确认收货后，次月25号将自动结算到可提现账户"
                    }
                    3 -> {
                        requireView().findViewById<TextView>(R.id.tv_order_notice).visibility= View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_order_notice).text="注：订单一旦退款将变为失效订单，不在返现"
                    }
                    else -> {
                        requireView().findViewById<TextView>(R.id.tv_order_notice).visibility= View.GONE
                    }
                }

                // Clearing every flag before marking the clicked one leaves exactly one tab
                // highlighted.
                orderTabAdapterData.forEach {
                    it.choiceStatus = false
                }



                (adapter.data[position] as OrderTabInfo).choiceStatus=true

                orderTabAdapter.notifyDataSetChanged()

                autoRefresh()


            }

            orderTabAdapter.notifyDataSetChanged()
        }
    }

    override fun getRefreshData() {
        // A refresh always restarts from page 1.
        setPageIndex(1)
        getOrderList()
    }

    override fun getLoadMoreData() {
        // The index moves forward before the request is sent, so page 2 follows page 1 whatever
        // the earlier result was.
        setPageIndex(getPageIndex()+1)
        getOrderList()
    }

    override fun argumentsParam(arguments: Bundle) {

    }

    override fun createPresenter(): OrderListPresenter = OrderListPresenter()


    private fun getOrderList(){
        // Page index and size are read at call time, after the refresh or load-more handler has
        // set them.
        val orderHttp = OrderThirdListHttp(getPageIndex(), getPageSize())
        // status 0 means all orders, so no status filter is sent
        if(status != 0){
            orderHttp.status = status
        }
        presenter.orderThirdListP(requireContext(),orderHttp)
    }

    override fun orderThirdListV(mutableList: MutableList<OrderThirdBeen>) {
        // Rows from orderThirdListP arrive here and go to the base list handling.
        setListData(mutableList)
    }

    override fun orderOwnerListV(mutableList: MutableList<OrderOwnerBeen>) {

    }


}
