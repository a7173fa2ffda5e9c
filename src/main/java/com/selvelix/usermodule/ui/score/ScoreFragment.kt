/*
 * Shows a score summary (remaining, total and used) in a list header, with pages of score details
 * below it that support pull-to-refresh and load-more. onViewCreated sets up the refresh layout,
 * the adapter with its header and a scroll listener that fades the title bar. onActivityCreated
 * gets the ViewModel and loads the summary, and refresh() and loadMore() fetch detail pages on the
 * refresh layout's callbacks. Each request calls actionBeforeSubscribe, checks the network, runs
 * on the io scheduler, delivers on the main thread, and ends in actionOnNext or actionOnError.
 * Subscriptions go into one CompositeDisposable that onDestroyView clears.
 */
package com.selvelix.usermodule.ui.score

import android.accounts.NetworkErrorException
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.net.NetWorkUtil
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.refresh.MySmartRefreshHeader

import com.jaeger.library.StatusBarUtil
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

/**
 * The fragment holds the score view state: the header view, the adapter, the ViewModel and the
 * current page number. Each request method repeats the same provider setup and error branches, so
 * a change to one branch usually has to be made in all three.
 */
class ScoreFragment : Fragment() {

    /**
     * Inflated in onViewCreated and read in onActivityCreated. It must be set before the summary
     * loads, and the lifecycle's order of those two callbacks guarantees that.
     */
    private lateinit var headerView: View
    /**
     * This is shared by every provider made in this fragment. It is emptied in onDestroyView.
     */
    private val disposable = CompositeDisposable()
    /**
     * Created in onViewCreated. refresh() passes each first page to setNewInstance, and loadMore()
     * passes later pages to addData.
     */
    lateinit var adapter: ScoreAdapter
    /**
     * Assigned in onActivityCreated. refresh() and loadMore() read it, so they must not run before
     * that point.
     */
    private lateinit var viewModel: ScoreViewModel
    /**
     * The page number of the most recent successful detail request. refresh() sets it to 1, and
     * loadMore() raises it before a request and lowers it again on any failure. The number
     * therefore only moves forward when a page has arrived.
     */
    private var currentPage: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.score_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TitleBar>(R.id.titleBar).openBackEvent(this)

        // The header is set twice in a row, and the MySmartRefreshHeader call below is the one
        // that stays on the layout.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(requireContext()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(MySmartRefreshHeader(requireContext()))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(requireContext()))
        // Pulling down runs refresh(), which reloads page 1. Pulling up runs loadMore(), which
        // asks for the next page.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            refresh()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            loadMore()
        }

        // With this off, load-more is not offered when the list is too short to fill the layout.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableLoadMoreWhenContentNotFull(false)
        // Starts a refresh that goes through the same listener as a pull. The refresh() it
        // triggers reads viewModel and adapter, so both must be set by the time the listener
        // fires.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()

        adapter = ScoreAdapter()
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent, so the layout_ attributes on the header's root are not
        // applied against a container.
        headerView = inflater.inflate(R.layout.list_header_scorefragment, null)
        // The header is added before the adapter is bound, so the summary TextViews live inside
        // the list and scroll with it.
        adapter.addHeaderView(headerView)
        adapter.bindRecyclerView(requireView().findViewById<RecyclerView>(R.id.recycler_view))
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Runs on every scroll step. It keys the title bar's look to whether the first
                // item is still visible at the top.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()

                    // 该view是整个RecyclerView.ViewHolder的itemView，而不是ImageView
                    // 如果是刚加载到顶部的时候,顶部图透明
                    if (firstVisibleItemPosition == 0) {
                        StatusBarUtil.setDarkMode(requireActivity())
                        val view: View =
                            layoutManager.findViewByPosition(firstVisibleItemPosition)!!
                        val height = view.height
                        // view.top is zero or negative as the first item scrolls up, so negating
                        // it gives the number of pixels scrolled past.
                        val top: Int = -view.top
                        requireView().findViewById<TitleBar>(R.id.titleBar)
                            .dividerVisibility(false)
                        // This reduces to top / height. For example, with a height of 400 and 100
                        // pixels scrolled, alpha = 1 - 300/400 = 0.25. At 0 pixels scrolled the
                        // bar is fully transparent.
                        val alpha = 1 - (height - top) / height.toFloat()
                        // White with the scroll fraction as its alpha. With alpha 0.25, 255 * 0.25
                        // = 63.75, which toInt truncates to 63.
                        val color = Color.argb((255.times(alpha)).toInt(), 255, 255, 255)
                        requireView().findViewById<TitleBar>(R.id.titleBar)
                            .setBackgroundColor((color))
                        requireView().findViewById<TitleBar>(R.id.titleBar).titleAlpha(alpha)
                        // Below half opacity the light back icon is used, and from 0.5 up the dark
                        // one is used. With the 0.25 example the icon is light.
                        if (alpha < 0.5) {
                            requireView().findViewById<TitleBar>(R.id.titleBar)
                                .setBackIcon(R.drawable.ic_back_light)
                        } else {
                            requireView().findViewById<TitleBar>(R.id.titleBar)
                                .setBackIcon(R.drawable.ic_back_dark)
                        }

                    } else {
                        // Once the first item has scrolled out of view, the bar is fully opaque
                        // and white, with a divider and a dark back icon. The top branch fades it
                        // back in.
                        StatusBarUtil.setLightMode(requireActivity())
                        requireView().findViewById<TitleBar>(R.id.titleBar).titleAlpha(1f)
                        requireView().findViewById<TitleBar>(R.id.titleBar).dividerVisibility(true)
                        requireView().findViewById<TitleBar>(R.id.titleBar)
                            .setBackgroundResource(R.color.whiteFFFFFF)
                        requireView().findViewById<TitleBar>(R.id.titleBar)
                            .setBackIcon(R.drawable.ic_back_dark)
                    }
                }
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same ScoreViewModel instance is returned for the
        // fragment's lifetime.
        viewModel = ViewModelProvider(this).get(ScoreViewModel::class.java)
        val scores = viewModel.getScores()
        val tv_scoreLeft = headerView.findViewById<TextView>(R.id.tv_left_score)
        // Both TextViews are looked up in headerView, not in the fragment's root view, because
        // they are part of the list header.
        val tv_score_usage = headerView.findViewById<TextView>(R.id.tv_score_usage)
        // Each request gets its own provider, but all share the fragment's CompositeDisposable, so
        // onDestroyView cancels any of them still running.
        val provider = newProvider(requireContext(), disposable, false)
        // Called before the network check, so each path afterwards ends in either actionOnNext or
        // actionOnError for this provider.
        provider.actionBeforeSubscribe()
        if (NetWorkUtil.isNetWorkAvailable(provider.context)) {
            // Inside this branch the name disposable refers to this subscription. It shadows the
            // fragment's CompositeDisposable field.
            val disposable =
                scores.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ it ->
                        provider.actionOnNext()
                        tv_scoreLeft.text = it.surplus.toString()
                        // The format string is filled with total first and used second, so its
                        // placeholders must take them in that order.
                        tv_score_usage.text = String.format(
                            getString(R.string.score_usage_scorefragment_header),
                            it.total,
                            it.used
                        )
                    }, { e ->
                        provider.actionOnError(e)
                        // Errors are sorted into four cases: an ApiException with state "0", any
                        // other ApiException, the listed network and HTTP exceptions (which all
                        // show net_error), and everything else (which shows a fixed message).
                        when (e) {
                            is ApiException -> {
                                // State "0" is handled as an expired login. Any other state shows
                                // the server message, or net_error when the message is null.
                                when (e.state) {
                                    "0" -> {
                                        provider.onTokenExpired()
                                        // When the exception has no message, the log gets an empty
                                        // string instead of null.
                                        Log.e("not login", e.message ?: "", e)
                                    }
                                    else -> {
                                        Log.e("err", e.message ?: "", e)
                                        ToastUtil.Toast_ShortUtil(
                                            provider.context,
                                            e.message
                                                ?: provider.context.getString(client.torsavan_overseas.base.R.string.net_error)
                                        )
                                    }
                                }
                            }
                            is ConnectException, is TimeoutException, is NetworkErrorException, is UnknownHostException,
                            is SocketTimeoutException, is HttpException -> {
                                Log.e("Net ERROR", e.message ?: "", e)
                                ToastUtil.Toast_ShortUtil(
                                    provider.context,
                                    provider.context.getString(client.torsavan_overseas.base.R.string.net_error)
                                )
                            }
                            else -> {
                                Log.e("Unknown ERROR", e.message ?: "", e)
                                ToastUtil.Toast_ShortUtil(
                                    provider.context,
                                    "\u7f51\u7edc\u8bf7\u6c42\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
                                )
                            }
                        }
                    })

            // The request is registered with the shared disposable so it is cut off in
            // onDestroyView and does not update views after that.
            provider.addDisposable(disposable)
        } else {
            // Without a network connection no request is made. A ConnectException carrying a fixed
            // message is built so it can be both shown and passed to actionOnError.
            val e = ConnectException("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u72b6\u6001")
            ToastUtil.Toast_ShortUtil(
                provider.context,
                e.message!!
            )
            // This goes through the same error hook a failed request would use, so the provider
            // ends the request it began in actionBeforeSubscribe.
            provider.actionOnError(e)
        }
    }

    /**
     * Always asks for page 1. When it succeeds, the adapter's data is replaced and currentPage is
     * set back to 1.
     */
    private fun refresh() {
        val scoreDetail = viewModel.getScoreDetail(1)
        val provider = newProvider(requireContext(), disposable, false)
        provider.actionBeforeSubscribe()
        if (NetWorkUtil.isNetWorkAvailable(provider.context)) {
            val disposable =
                scoreDetail.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { it ->
                            provider.actionOnNext()
                            // An empty first page shows empty_view, and a non-empty page hides it.
                            // The adapter still receives the list either way.
                            if (it.isEmpty()) {
                                requireView().findViewById<LinearLayout>(R.id.empty_view).isVisible =
                                    true
                            } else requireView().findViewById<LinearLayout>(R.id.empty_view).isVisible =
                                false
                            adapter.setNewInstance(it)
                            currentPage = 1
                            // Ends the pull-to-refresh animation as a success. Each error branch
                            // below calls finishRefresh(false) so that the header never stays
                            // spinning.
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishRefresh()
                        },
                        { e ->
                            provider.actionOnError(e)
                            when (e) {
                                is ApiException -> {
                                    when (e.state) {
                                        "0" -> {
                                            // An expired login also ends the refresh as failed,
                                            // and then calls onTokenExpired.
                                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                                .finishRefresh(false)
                                            provider.onTokenExpired()
                                            Log.e("not login", e.message ?: "", e)
                                        }
                                        else -> {
                                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                                .finishRefresh(false)
                                            Log.e("err", e.message ?: "", e)
                                            ToastUtil.Toast_ShortUtil(
                                                provider.context,
                                                e.message
                                                    ?: provider.context.getString(client.torsavan_overseas.base.R.string.net_error)
                                            )
                                        }
                                    }
                                }
                                is ConnectException, is TimeoutException, is NetworkErrorException, is UnknownHostException,
                                is SocketTimeoutException, is HttpException -> {
                                    Log.e("Net ERROR", e.message ?: "", e)
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                        .finishRefresh(false)
                                    ToastUtil.Toast_ShortUtil(
                                        provider.context,
                                        provider.context.getString(client.torsavan_overseas.base.R.string.net_error)
                                    )
                                }
                                else -> {
                                    Log.e("Unknown ERROR", e.message ?: "", e)
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                        .finishRefresh(false)
                                    ToastUtil.Toast_ShortUtil(
                                        provider.context,
                                        "\u7f51\u7edc\u8bf7\u6c42\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
                                    )
                                }
                            }
                        }
                    )
            provider.addDisposable(disposable)
        } else {
            val e = ConnectException("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u72b6\u6001")
            ToastUtil.Toast_ShortUtil(
                provider.context,
                e.message!!
            )
            provider.actionOnError(e)
            // In the offline case the refresh is also closed as failed, because no request will
            // ever call the callbacks.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                .finishRefresh(false)
        }
    }


    /**
     * Raises currentPage before requesting, so the page asked for is one past the last page
     * loaded. For example, after a refresh currentPage is 1 and this requests page 2.
     */
    private fun loadMore() {
        currentPage++
        val scoreDetail = viewModel.getScoreDetail(currentPage)
        val provider = newProvider(requireContext(), disposable, false)
        provider.actionBeforeSubscribe()
        if (NetWorkUtil.isNetWorkAvailable(provider.context)) {

            val disposable =
                scoreDetail.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { it ->
                            provider.actionOnNext()
                            // Appends the new rows after the rows already in the adapter.
                            adapter.addData(it)
                            // Compares currentPage - 1 with viewModel.totalPage. For example, with
                            // a totalPage of 3 and currentPage reaching 4, 4 - 1 == 3 takes the
                            // no-more-data branch.
                            if (currentPage - 1 == viewModel.totalPage) {
                                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                    .finishLoadMoreWithNoMoreData()
                            } else requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishLoadMore()
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .finishLoadMore()
                        },
                        { e ->
                            provider.actionOnError(e)
                            when (e) {
                                is ApiException -> {
                                    when (e.state) {
                                        "0" -> {
                                            // Each failure path lowers currentPage again, so the
                                            // next load-more asks for the same page. For example,
                                            // a failed request for page 3 leaves currentPage at 2.
                                            currentPage--
                                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                                .finishLoadMore(false)
                                            provider.onTokenExpired()
                                            Log.e("not login", e.message ?: "", e)
                                        }
                                        else -> {
                                            currentPage--

                                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                                .finishLoadMore(false)
                                            Log.e("err", e.message ?: "", e)
                                            ToastUtil.Toast_ShortUtil(
                                                provider.context,
                                                e.message
                                                    ?: provider.context.getString(client.torsavan_overseas.base.R.string.net_error)
                                            )
                                        }
                                    }
                                }
                                is ConnectException, is TimeoutException, is NetworkErrorException, is UnknownHostException,
                                is SocketTimeoutException, is HttpException -> {
                                    Log.e("Net ERROR", e.message ?: "", e)
                                    currentPage--
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                        .finishLoadMore(false)
                                    ToastUtil.Toast_ShortUtil(
                                        provider.context,
                                        provider.context.getString(client.torsavan_overseas.base.R.string.net_error)
                                    )
                                }
                                else -> {
                                    Log.e("Unknown ERROR", e.message ?: "", e)
                                    currentPage--
                                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                        .finishLoadMore(false)
                                    ToastUtil.Toast_ShortUtil(
                                        provider.context,
                                        "\u7f51\u7edc\u8bf7\u6c42\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
                                    )
                                }
                            }
                        }
                    )
            provider.addDisposable(disposable)
        } else {
            val e = ConnectException("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u72b6\u6001")
            ToastUtil.Toast_ShortUtil(
                provider.context,
                e.message!!
            )
            provider.actionOnError(e)
            // No request is made here, but currentPage was already raised at the start of the
            // method, so it is lowered to match.
            currentPage--
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                .finishLoadMore(false)
        }
    }


    companion object {
        /**
         * Takes no arguments and puts nothing in the fragment's arguments.
         */
        fun newInstance() =
            ScoreFragment()

    }

    /**
     * The subscriptions added through the providers all sit in the same container, so this one
     * call cancels every request still in flight. None of them can then touch the views that are
     * being destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // clear() cancels the pending requests but keeps the container usable, so requests added
        // after the view is made again are still tracked.
        disposable.clear()
    }
}
