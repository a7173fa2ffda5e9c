/*
 * Shows one day's profit entries as a paged list with pull-to-refresh and load-more, where the day
 * comes from the timeStamp navigation argument. onViewCreated builds the adapter, and
 * onActivityCreated creates the view model and wires the refresh layout, whose autoRefresh()
 * starts the first refresh(); both loaders rely on those two being set first. Each request gets a
 * provider from newProvider, checks connectivity, subscribes on an io thread and delivers on the
 * main thread, then ends the header or footer as a success or a failure. currentPage carries the
 * paging state between refresh() and loadMore().
 */
package com.selvelix.usermodule.ui.profit

import android.accounts.NetworkErrorException
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.net.NetWorkUtil
import client.torsavan_overseas.base.util.DateUtils
import client.xiudian_overseas.base.util.ToastUtil

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.selvelix.usermodule.R
import com.selvelix.usermodule.api.requestparams.Page
import com.selvelix.usermodule.http.ApiException
import com.selvelix.usermodule.http.newProvider
import com.selvelix.usermodule.ui.profit.entity.ProfitDetail
import com.selvelix.usermodule.widget.TitleBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import retrofit2.HttpException

class ProfitDetailFragment : Fragment() {

    companion object {
        /**
         * Supplies no arguments, while args reads timeStamp from the fragment's arguments, so the
         * navigation route has to provide them.
         */
        fun newInstance() = ProfitDetailFragment()
    }

    /**
     * A field of the fragment rather than of its view, so the same container outlives a view being
     * rebuilt.
     */
    private val disposable = CompositeDisposable()
    private val args: ProfitDetailFragmentArgs by navArgs()
    /**
     * Page last requested. refresh() resets it to 1 on success, and loadMore() raises it before
     * its request and lowers it on any failure, so a failed page 2 leaves 1 and the next pull asks
     * for page 2 again.
     */
    var currentPage = 1
    /**
     * Stays true until the first successful refresh, so the total amount label is filled only once
     * and later refreshes leave it unchanged.
     */
    var isFirstIn = true
    /**
     * Set in onViewCreated, which runs before onActivityCreated triggers the first refresh that
     * uses it.
     */
    lateinit var adapter: ProfitDetailAdapter

    private lateinit var viewModel: ProfitDetailViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.profit_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<TitleBar>(R.id.titleBar)).openBackEvent(this)
        adapter = ProfitDetailAdapter()
        val listView: RecyclerView = view.findViewById(R.id.recycler_view)
        adapter.bindRecyclerView(listView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment; it must exist before autoRefresh() below, because refresh()
        // calls it at once.
        viewModel = ViewModelProvider(this).get(ProfitDetailViewModel::class.java)
        (requireView().findViewById<TextView>(R.id.tv_date)).text =  DateUtils.format(args.timeStamp, "MM月dd日")
        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        smartRefreshLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        smartRefreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        smartRefreshLayout.setOnRefreshListener { refresh() }
        smartRefreshLayout.setOnLoadMoreListener { loadMore() }
        // With this off, load-more does not fire while the list is shorter than the screen, so a
        // short first page does not immediately ask for page 2.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // Starts the header animation and fires the refresh listener, so the first page loads
        // without a user pull.
        smartRefreshLayout.autoRefresh()
    }

    /**
     * Reloads the first page at the default size and replaces the adapter contents on success;
     * every path ends the header, passing false on each failure.
     */
    private fun refresh(){
        val flowable = viewModel.getDayProfitDetail(Page(Page.FIRST_PAGE, Page.DEFAULT_PAGE_SIZE),args.timeStamp)
        // The provider shares this fragment's CompositeDisposable, so subscriptions added through
        // it are cancelled in onDestroyView().
        val provider = newProvider(requireContext(), disposable, false)
        val actContext = provider.context
        // Runs before the connectivity check, so the provider sees it on both the online and the
        // offline path, and each path then reports actionOnNext or actionOnError.
        provider.actionBeforeSubscribe()
        // When offline, the flowable is never subscribed; the else branch reports the failure
        // directly.
        if (NetWorkUtil.isNetWorkAvailable(actContext)) {
            val disposable =flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Consumer<List<ProfitDetail>>{
                override fun accept(t: List<ProfitDetail>?) {
                    provider.actionOnNext()
                    val info = t!!
                    // The total is read from viewModel.totalGain after the list arrives and shows
                    // "0" when it is null.
                    if (isFirstIn){
                        (requireView().findViewById<TextView>(R.id.tv_profit_amount)).text =
                            viewModel.totalGain?:"0"
                        isFirstIn = false
                    }
                    // An empty first page installs the shared empty-content layout, inflated with
                    // no parent, before the list is replaced.
                    if (info.isEmpty()){
                        val inflater =
                            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val emptyView = inflater.inflate(R.layout.common_empty_content, null)
                        adapter.setEmptyView(emptyView)
                    }
                    adapter.setNewInstance(info as MutableList<ProfitDetail>)
                    // Reset only after success, so a failed refresh keeps the existing page count
                    // and rows.
                    currentPage = 1
                    (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishRefresh()
                }
            },object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                    provider.actionOnError(t!!)
                    if (t is ApiException) {
                        // State "0" is sent to provider.onTokenExpired() after the header stops.
                        // Any other state shows the exception's message, or the shared net_error
                        // string when that message is null.
                        if (t.state == "0") {
                            (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishRefresh(false)
                            provider.onTokenExpired()
                            Log.e("not login", t.message ?: "", t)
                        } else {
                            (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishRefresh(false)
                            Log.e("err", t.message ?: "", t)
                            val error = t.message ?: actContext.getString(client.torsavan_overseas.base.R.string.net_error)
                            ToastUtil.Toast_ShortUtil(actContext, error)
                        }
                    } else if (t is ConnectException ||
                        t is TimeoutException ||
                        t is NetworkErrorException ||
                        t is UnknownHostException ||
                        t is SocketTimeoutException ||
                        t is HttpException) {
                        // Connection, timeout, host lookup and HTTP failures all show the generic
                        // net_error string instead of their own message.
                        Log.e("Net ERROR", t.message ?: "", t)
                        (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishRefresh(false)
                        val error = actContext.getString(client.torsavan_overseas.base.R.string.net_error)
                        ToastUtil.Toast_ShortUtil(actContext, error)
                    } else {
                        // Any other throwable still ends the refresh as failed and shows a fixed
                        // message.
                        Log.e("Unknown ERROR", t.message ?: "", t)
                        (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishRefresh(false)
                        ToastUtil.Toast_ShortUtil(actContext, "网络请求错误，请稍后重试")
                    }
                }
            } )
            // The local disposable shadows the field; handing it to the provider places this one
            // subscription in the shared container.
            provider.addDisposable(disposable)
        } else {
            // The exception is built only to carry the toast text and to report the offline case
            // through actionOnError, the same call a real network failure goes through.
            val connectException = ConnectException("网络未连接，请检查您的网络状态")
            ToastUtil.Toast_ShortUtil(actContext, connectException.message!!)
            provider.actionOnError(connectException)
            (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishRefresh(false)
        }

    }

    /**
     * Requests the page after currentPage and appends it. For example, from 2 it raises
     * currentPage to 3 and asks for page 3; each failure path lowers it back to 2.
     */
    private fun loadMore(){
        currentPage++
        val flowable = viewModel.getDayProfitDetail(Page(currentPage, Page.DEFAULT_PAGE_SIZE),args.timeStamp)
        val provider = newProvider(requireContext(), disposable, false)
        val actContext = provider.context
        provider.actionBeforeSubscribe()
        if (NetWorkUtil.isNetWorkAvailable(actContext)) {
            val disposable =flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Consumer<List<ProfitDetail>>{
                    override fun accept(t: List<ProfitDetail>?) {
                        provider.actionOnNext()
                        val info = t!!
                        // Appends to the rows already shown, unlike refresh(), which replaces
                        // them.
                        adapter.addData(info)
                        if (currentPage -1 == viewModel.totalPage) {
                            (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMoreWithNoMoreData()
                        } else {
                            (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore()
                        }
                        (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore()
                    }
                },object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        provider.actionOnError(t!!)
                        if (t is ApiException) {
                            if (t.state == "0") {
                                // Each failure branch here undoes the increment and ends load-more
                                // as failed, so pulling the footer again retries the same page.
                                --currentPage
                                (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore(false)
                                provider.onTokenExpired()
                                Log.e("not login", t.message ?: "", t)
                            } else {
                                --currentPage
                                (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore(false)
                                Log.e("err", t.message ?: "", t)
                                val error = t.message ?: actContext.getString(client.torsavan_overseas.base.R.string.net_error)
                                ToastUtil.Toast_ShortUtil(actContext, error)
                            }
                        } else if (t is ConnectException ||
                            t is TimeoutException ||
                            t is NetworkErrorException ||
                            t is UnknownHostException ||
                            t is SocketTimeoutException ||
                            t is HttpException) {
                            Log.e("Net ERROR", t.message ?: "", t)
                            --currentPage
                            (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore(false)
                            val error = actContext.getString(client.torsavan_overseas.base.R.string.net_error)
                            ToastUtil.Toast_ShortUtil(actContext, error)
                        } else {
                            Log.e("Unknown ERROR", t.message ?: "", t)
                            --currentPage
                            (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore(false)
                            ToastUtil.Toast_ShortUtil(actContext, "网络请求错误，请稍后重试")
                        }
                    }
                } )
            provider.addDisposable(disposable)
        } else {
            val connectException = ConnectException("网络未连接，请检查您的网络状态")
            ToastUtil.Toast_ShortUtil(actContext, connectException.message!!)
            provider.actionOnError(connectException)
            // The offline path also undoes the increment made at the top, because no request was
            // sent.
            --currentPage
            (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)).finishLoadMore(false)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() cancels requests still in flight but keeps the container usable, so refreshes
        // after the view is made again can still add to it. Cancelled requests never reach their
        // callbacks.
        disposable.clear()
    }

}
