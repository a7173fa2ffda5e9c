/*
 * Shows a paged list of withdrawal records with pull-to-refresh and pull-up paging, and above it
 * the user's total-income and withdrawn totals. onActivityCreated wires the refresh layout, whose
 * autoRefresh runs refresh() for page 1, and then requests the header totals. Each request follows
 * the same path: build a provider on the shared CompositeDisposable, check the network, subscribe
 * on the io scheduler, observe on the main thread, then update views or sort the error into a
 * toast. refresh() and loadMore() share currentPage, which loadMore raises before each request and
 * lowers again on any failure.
 */
package com.selvelix.usermodule.ui.withdraw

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
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.R as BaseR
import client.torsavan_overseas.base.net.NetWorkUtil
import client.xiudian_overseas.base.util.ToastUtil
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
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

class WithdrawRecordFragment : Fragment() {

    companion object {
        fun newInstance() = WithdrawRecordFragment()
    }

    /**
     * Assigned in onActivityCreated; refresh() and loadMore() read it, so they can only run once
     * that method has started, which autoRefresh there guarantees for the first load.
     */
    private lateinit var viewModel: WithdrawRecordViewModel
    /**
     * Shared by every provider in this fragment and cleared in onDestroyView.
     */
    private val disposable = CompositeDisposable()
    /**
     * Page number of the last page shown. refresh() sets it back to 1 after a successful load.
     * loadMore() raises it before requesting and lowers it on every failure path, so a retry asks
     * for the same page: at 2, a pull-up requests 3, and a network error returns it to 2.
     */
    private var currentPage = 1
    /**
     * Created in onViewCreated, which runs before onActivityCreated, so it exists when autoRefresh
     * triggers the first refresh.
     */
    private lateinit var adapter: WithdrawRecordAdapter
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.withdraw_record_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarUtil.setLightMode(requireActivity())
        requireView().findViewById<TitleBar>(R.id.titleBar).openBackEvent(this)

        //初始化recycleview
        adapter = WithdrawRecordAdapter()
        // The adapter is bound to the list here once; later loads only change its data.
        adapter.bindRecyclerView(requireView().findViewById<RecyclerView>(R.id.recycler_view))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the view model lives as long as the fragment and not the
        // activity.
        viewModel = ViewModelProvider(this).get(WithdrawRecordViewModel::class.java)

        //设置下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
            // The header serves the pull-down refresh and the footer serves the pull-up load-more
            // below.
            setRefreshHeader(ClassicsHeader(requireContext()))
            setRefreshFooter(ClassicsFooter(requireContext()))
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refresh()
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadMore()
                }
            })
            // With this off, a first page too short to fill the screen does not set off loadMore
            // by itself.
            setEnableLoadMoreWhenContentNotFull(false)
            // Starts the refresh animation and calls the onRefresh listener, so the first page is
            // loaded through refresh() and no separate initial load is needed.
            autoRefresh()
        }
        //获取用户总收益信息
        val headerInfo = viewModel.getHeaderInfo()
        val provider = newProvider(requireContext(), disposable, false)
        val providerContext = provider.context
        // Called before the network check, so the offline branch also pairs it with actionOnError.
        provider.actionBeforeSubscribe()
        if (NetWorkUtil.isNetWorkAvailable(providerContext)) {
            // The request runs on an io thread while both callbacks come back on the main thread,
            // because they change views.
            headerInfo.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { header ->
                        provider.actionOnNext()
                        requireView().findViewById<TextView>(
                            R.id.tv_total_income
                        ).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(
                            R.id.tv_withdrew
                        ).visibility = View.VISIBLE
                        // The string resource is a format pattern that receives the total gain as
                        // text, in the same way takeOutOfGain fills the withdrawn label below.
                        requireView().findViewById<TextView>(
                            R.id.tv_total_income
                        ).text = String.format(
                            getString(R.string.withdrawrecordfragment_total_income),
                            header.totalGain.toString()
                        )
                        requireView().findViewById<TextView>(
                            R.id.tv_withdrew
                        ).text = String.format(
                            getString(R.string.withdrawrecordfragment_withdrew),
                            header.takeOutOfGain.toString()
                        )
                    },
                    { e ->
                        provider.actionOnError(e)
                        // ApiException state "0" ends the session through onTokenExpired without a
                        // toast. Any other state shows the server message, or the generic network
                        // error if the message is null.
                        when (e) {
                            is ApiException -> {
                                if (e.state == "0") {
                                    provider.onTokenExpired()
                                    Log.e("not login", e.message ?: "", e)
                                } else {
                                    Log.e("err", e.message ?: "", e)
                                    ToastUtil.Toast_ShortUtil(
                                        providerContext,
                                        e.message ?: providerContext.getString(BaseR.string.net_error)
                                    )
                                }
                            }
                            is ConnectException, is TimeoutException,
                            is NetworkErrorException, is UnknownHostException,
                            is SocketTimeoutException, is HttpException -> {
                                Log.e("Net ERROR", e.message ?: "", e)
                                ToastUtil.Toast_ShortUtil(
                                    providerContext,
                                    providerContext.getString(BaseR.string.net_error)
                                )
                            }
                            else -> {
                                Log.e("Unknown ERROR", e.message ?: "", e)
                                ToastUtil.Toast_ShortUtil(providerContext, "网络请求错误，请稍后重试")
                            }
                        }
                    }
                ).also {
                    // The subscription is handed to the provider that was built on the shared
                    // composite, which onDestroyView clears, so a late response does not reach
                    // requireView after the view is gone.
                    provider.addDisposable(it)
                }
        } else {
            // No request is made offline; the exception exists only to carry the toast text and to
            // be passed to actionOnError like a real failure.
            ConnectException("网络未连接，请检查您的网络状态").also {
                ToastUtil.Toast_ShortUtil(providerContext, it.message!!)
                provider.actionOnError(it)
            }
        }


    }

    /**
     * @description:刷新数据
     */
    private fun refresh() {
        // A refresh always asks for page 1, whatever currentPage is.
        val record = viewModel.getRecord(1)
        val provider = newProvider(requireContext(), disposable, false)
        val providerContext = provider.context
        provider.actionBeforeSubscribe()
        if (NetWorkUtil.isNetWorkAvailable(providerContext)) {
            record.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        provider.actionOnNext()

                        // An empty view is set only when the first page comes back empty; a
                        // non-empty result leaves the adapter's current empty view alone.
                        if (list.isEmpty()) {
                            val view = (requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                                R.layout.common_empty_content,
                                null
                            ).apply {
                                findViewById<TextView>(R.id.tv_error_tip).text =
                                    "暂无提现明细！"
                            }
                            adapter.setEmptyView(view)
                        }
                        // Replaces the whole list rather than appending to it. currentPage is
                        // reset only on success, so a failed refresh keeps the paging position.
                        adapter.setNewInstance(list)
                        currentPage = 1
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishRefresh()
                    },
                    { e ->
                        provider.actionOnError(e)
                        when (e) {
                            is ApiException -> {
                                if (e.state == "0") {
                                    // Every error branch closes the header with false, so the
                                    // spinner stops and the refresh is marked as failed whatever
                                    // the cause.
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                        .finishRefresh(false)
                                    // State "0" ends the session through onTokenExpired with no
                                    // toast; the other branches show a toast, as in the header
                                    // request.
                                    provider.onTokenExpired()
                                    Log.e("not login", e.message ?: "", e)
                                } else {
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                        .finishRefresh(false)
                                    Log.e("err", e.message ?: "", e)
                                    ToastUtil.Toast_ShortUtil(
                                        providerContext,
                                        e.message ?: providerContext.getString(BaseR.string.net_error)
                                    )
                                }
                            }
                            is ConnectException, is TimeoutException,
                            is NetworkErrorException, is UnknownHostException,
                            is SocketTimeoutException, is HttpException -> {
                                Log.e("Net ERROR", e.message ?: "", e)
                                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                    .finishRefresh(false)
                                ToastUtil.Toast_ShortUtil(
                                    providerContext,
                                    providerContext.getString(BaseR.string.net_error)
                                )
                            }
                            else -> {
                                Log.e("Unknown ERROR", e.message ?: "", e)
                                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                    .finishRefresh(false)
                                ToastUtil.Toast_ShortUtil(providerContext, "网络请求错误，请稍后重试")
                            }
                        }
                    }
                ).also {
                    provider.addDisposable(it)
                }
        } else {
            ConnectException("网络未连接，请检查您的网络状态").also {
                ToastUtil.Toast_ShortUtil(providerContext, it.message!!)
                provider.actionOnError(it)
            }
            // No callback will run offline, so the refresh is closed here, or the header would
            // keep spinning.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                .finishRefresh(false)
        }

    }

    private fun loadMore() {
        // Raised before the request so getRecord receives the next page number, for example 2
        // after the first page.
        currentPage++
        val record = viewModel.getRecord(currentPage)
        val provider = newProvider(requireContext(), disposable, false)
        val providerContext = provider.context
        provider.actionBeforeSubscribe()
        if (NetWorkUtil.isNetWorkAvailable(providerContext)) {
            record.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        provider.actionOnNext()
                        // Appends the page to the rows already shown; refresh() is the only place
                        // the list is replaced.
                        adapter.addData(list)
                        // Compares against totalPage as held by the view model; with totalPage 3,
                        // the footer switches to no-more-data when currentPage is 4, since 4 - 1
                        // == 3.
                        if (currentPage - 1 == viewModel.totalPage) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishLoadMoreWithNoMoreData()
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishLoadMore()
                        }
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()

                    },
                    { e ->
                        provider.actionOnError(e)
                        when (e) {
                            is ApiException -> {
                                if (e.state == "0") {
                                    // Each error branch lowers the page it raised, so the next
                                    // pull-up requests the same page again.
                                    currentPage--
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                        .finishLoadMore(false)
                                    // As in refresh(), state "0" goes to onTokenExpired without a
                                    // toast after the footer is closed as failed.
                                    provider.onTokenExpired()
                                    Log.e("not login", e.message ?: "", e)
                                } else {
                                    currentPage--
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                        .finishLoadMore(false)
                                    Log.e("err", e.message ?: "", e)
                                    ToastUtil.Toast_ShortUtil(
                                        providerContext,
                                        e.message ?: providerContext.getString(BaseR.string.net_error)
                                    )
                                }
                            }
                            is ConnectException, is TimeoutException,
                            is NetworkErrorException, is UnknownHostException,
                            is SocketTimeoutException, is HttpException -> {
                                Log.e("Net ERROR", e.message ?: "", e)
                                currentPage--
                                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                    .finishLoadMore(false)
                                ToastUtil.Toast_ShortUtil(
                                    providerContext,
                                    providerContext.getString(BaseR.string.net_error)
                                )
                            }
                            else -> {
                                Log.e("Unknown ERROR", e.message ?: "", e)
                                currentPage--
                                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                    .finishLoadMore(false)
                                ToastUtil.Toast_ShortUtil(providerContext, "网络请求错误，请稍后重试")
                            }
                        }
                    }
                ).also {
                    provider.addDisposable(it)
                }
        } else {
            ConnectException("网络未连接，请检查您的网络状态").also {
                ToastUtil.Toast_ShortUtil(providerContext, it.message!!)
                provider.actionOnError(it)
            }
            // The offline path undoes the increment too and closes the footer, since no callback
            // will do either.
            currentPage--
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                .finishLoadMore(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the pending requests but keeps the composite usable, so requests made
        // after the view is made again can still be added to it.
        disposable.clear()
    }
}
