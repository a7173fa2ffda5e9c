/*
 * Shows the user's collected goods as a paged list with pull-to-refresh and load-more, and opens a
 * product detail route when a row is tapped. onViewCreated builds the adapter and binds it to the
 * RecyclerView. onActivityCreated obtains the view model, wires the refresh layout's listeners and
 * starts the first load. refresh() fetches page 1 and replaces the rows, while loadMore() advances
 * currentPage, fetches that page and appends it, stepping the counter back on every failure. Both
 * run the request on the io scheduler, handle results on the main thread and register the
 * subscription in the shared disposable that onDestroyView clears.
 */
package com.selvelix.usermodule.ui.collection

import android.accounts.NetworkErrorException
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.net.NetWorkUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.selvelix.usermodule.R
import com.selvelix.usermodule.http.ApiException
import com.selvelix.usermodule.http.newProvider
import com.selvelix.usermodule.widget.TitleBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import retrofit2.HttpException

class CollectionFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments and returns a plain fragment; nothing is put into its arguments
         * bundle.
         */
        fun newInstance() =
            CollectionFragment()
    }

    /**
     * This is shared by refresh() and loadMore(). Each subscription is added through its provider
     * so onDestroyView can cancel all of them at once.
     */
    private val disposable = CompositeDisposable()
    /**
     * Assigned only in onActivityCreated, so refresh() and loadMore(), which read it, must not run
     * earlier; the autoRefresh call there comes after the assignment.
     */
    private lateinit var viewModel: CollectionViewModel
    /**
     * Assigned in onViewCreated, which runs before onActivityCreated registers the listeners that
     * write rows into it.
     */
    lateinit var adapter: CollectionAdapter
    /**
     * Number of the last page whose rows are in the adapter. refresh() sets it to 1 only on
     * success. loadMore() raises it before asking and lowers it again on each failure path, e.g. 1
     * becomes 2 for the request and returns to 1 if that request fails.
     */
    private var currentPage : Int = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.collection_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TitleBar>(R.id.titleBar).openBackEvent(this)
        adapter = CollectionAdapter()
        // The listener gets the base adapter type and a position, so it casts back to
        // CollectionAdapter to read data[p]; platformId is sent as "cid", monthSale as "volume",
        // and collectStatus is true for every row.
        adapter.setOnItemClickListener { baseAdapter, _, p ->
            val adapter = baseAdapter as CollectionAdapter
            ARouter.getInstance().build("/mall/ProductDetailFragment")
                .withString("goodsId", adapter.data[p].goodsId)
                .withString("cid", adapter.data[p].platformId)
                .withString("volume", adapter.data[p].monthSale)
                .withBoolean("collectStatus",true)
                .navigation()
        }
        val recyclerView : RecyclerView = requireView().findViewById(R.id.recycler_view)
        adapter.bindRecyclerView(recyclerView)
        // Shown by the adapter whenever its data is empty, e.g. when a refresh returns an empty
        // list.
        adapter.setEmptyView(R.layout.common_empty_content)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the view model and its totalPage live as long as the
        // fragment, not just its view.
        viewModel = ViewModelProvider(this)[CollectionViewModel::class.java]
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        refreshLayout.setOnRefreshListener { refresh() }
        refreshLayout.setOnLoadMoreListener {  loadMore() }
        // Load-more is not offered while the rows do not fill the screen, so a short first page
        // does not trigger loadMore() by itself.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // Fires the refresh listener, so the first load goes through refresh() just like a manual
        // pull.
        refreshLayout.autoRefresh()
    }
    private fun refresh() {
        // Always asks for page 1, whatever currentPage holds, and builds the source before the
        // network check below.
        val collections = viewModel.getCollections(1)
        // The provider's hooks run in a fixed order: actionBeforeSubscribe first, then
        // actionOnNext on success or actionOnError on failure, and addDisposable registers the
        // subscription with the shared composite.
        newProvider(requireContext(), disposable, false)
            .let { provider ->
                val context = provider.context
                provider.actionBeforeSubscribe()
                // When offline, nothing is subscribed; the else branch only builds a
                // ConnectException to toast its message, report it through actionOnError and end
                // the refresh as failed.
                if (NetWorkUtil.isNetWorkAvailable(context)) {
                    collections.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ t: List<Collection> ->
                            provider.actionOnNext()
                            // setNewInstance replaces every row, so rows appended by earlier
                            // loadMore calls are dropped.
                            adapter.setNewInstance(t as MutableList<Collection>)
                            // Reset only after success, so the next loadMore() asks for page 2.
                            currentPage  = 1
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                        }) { t: Throwable ->
                            provider.actionOnError(t)
                            // A state of "0" is treated as not logged in and passed to
                            // onTokenExpired. Any other state shows the server's message, or the
                            // generic network error text when the message is null.
                            when (t) {
                                is ApiException -> {
                                    // handle the common api exception
                                    if (t.state == "0") {
                                        // Each error branch ends the refresh with false, so the
                                        // header stops spinning and shows a failed state instead
                                        // of waiting forever.
                                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
                                        provider.onTokenExpired()
                                        t.message?.let { Log.e("not login", it, t) }
                                    } else {
                                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
                                        t.message?.let { Log.e("err", it, t) }
                                        val message = t.message ?: context.getString(client.torsavan_overseas.base.R.string.net_error)
                                        ToastUtil.Toast_ShortUtil(context, message)
                                    }
                                }
                                is ConnectException, is TimeoutException, is NetworkErrorException, is UnknownHostException, is SocketTimeoutException, is HttpException -> {
                                    t.message?.let { Log.e("Net ERROR", it, t) }
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
                                    ToastUtil.Toast_ShortUtil(
                                        context,
                                        context.getString(client.torsavan_overseas.base.R.string.net_error)
                                    )
                                }
                                else -> {
                                    // Any other throwable is logged and shown as a fixed text
                                    // rather than its own message.
                                    t.message?.let { Log.e("Unknown ERROR", it, t) }
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
                                    ToastUtil.Toast_ShortUtil(
                                        context,
                                        "网络请求错误，请稍后重试"
                                    )
                                }
                            }
                        }
                        .let { provider.addDisposable(it) }
                } else {
                    // The message is a literal set one line above, so the non-null assertion
                    // cannot fail.
                    ConnectException("网络未连接，请检查您的网络状态").let {
                        ToastUtil.Toast_ShortUtil(context, it.message!!)
                        provider.actionOnError(it)
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
                    }
                }
            }
    }


    private fun loadMore() {
        // Raised before the request so the page asked for is the next one; every failure path
        // below lowers it again.
        currentPage+=1
        val collections = viewModel.getCollections(currentPage)
        newProvider(requireContext(), disposable, false)
            .let { provider ->
                val context = provider.context
                provider.actionBeforeSubscribe()
                if (NetWorkUtil.isNetWorkAvailable(context)) {
                    collections.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ t: List<Collection> ->
                            provider.actionOnNext()
                            adapter.addData(t)
                            // With totalPage 3, loading page 3 gives 3 - 1 = 2, so the footer just
                            // finishes; only the request for page 4 gives 3 and marks that no more
                            // data exists.
                            if(currentPage-1 == viewModel.totalPage){
                                // 已经加载完全部数据
                                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
                            }else{
                                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                            }
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        }) { t: Throwable ->
                            provider.actionOnError(t)
                            // Same mapping as in refresh(), but each branch ends with
                            // finishLoadMore(false) and steps currentPage back, so a failed page 3
                            // leaves it at 2 and the next pull asks for page 3 again.
                            when (t) {
                                is ApiException -> {
                                    // handle the common api exception
                                    if (t.state == "0") {
                                        // load more failed -- n-1
                                        currentPage-=1
                                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
                                        // A not-logged-in state is handed to the provider after
                                        // the footer is stopped and the page counter restored.
                                        provider.onTokenExpired()
                                        t.message?.let { Log.e("not login", it, t) }
                                    } else {
                                        // load more failed -- n-1
                                        currentPage-=1
                                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
                                        t.message?.let { Log.e("err", it, t) }
                                        val message = t.message ?: context.getString(client.torsavan_overseas.base.R.string.net_error)
                                        ToastUtil.Toast_ShortUtil(context, message)
                                    }
                                }
                                is ConnectException, is TimeoutException, is NetworkErrorException, is UnknownHostException, is SocketTimeoutException, is HttpException -> {
                                    t.message?.let { Log.e("Net ERROR", it, t) }
                                    // load more failed -- n-1
                                    currentPage-=1
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
                                    ToastUtil.Toast_ShortUtil(
                                        context,
                                        context.getString(client.torsavan_overseas.base.R.string.net_error)
                                    )
                                }
                                else -> {
                                    t.message?.let { Log.e("Unknown ERROR", it, t) }
                                    // load more failed -- n-1
                                    currentPage-=1
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
                                    ToastUtil.Toast_ShortUtil(
                                        context,
                                        "网络请求错误，请稍后重试"
                                    )
                                }
                            }
                        }
                        .let { provider.addDisposable(it) }
                } else {
                    // No request is made, so the counter raised at the start of loadMore() is
                    // lowered here and the footer is stopped as failed.
                    ConnectException("网络未连接，请检查您的网络状态").let {
                        ToastUtil.Toast_ShortUtil(context, it.message!!)
                        provider.actionOnError(it)
                        // load more failed -- n-1
                        currentPage-=1
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the composite usable, so requests started after the
        // view is made again are still tracked. A request cancelled here never reaches
        // finishRefresh or finishLoadMore.
        disposable.clear()
    }
}
