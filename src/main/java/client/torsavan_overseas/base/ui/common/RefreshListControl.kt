/*
 * Drives a paged list. bind finds the views, setInitAdapter attaches the adapter, and
 * initRefreshListener routes the refresh and load-more gestures. setListData then shows each page
 * and updates load-more and the empty state. The page number and size come from the host through
 * the two lambdas, read at each call. Every view is nullable, so a layout missing one skips that
 * part.
 */
package client.torsavan_overseas.base.ui.common

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.ui.common.protocol.RefreshControl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import ezy.ui.layout.LoadingLayout

/**
 * The list of BaseListActivity and BaseListMvpFragment: a layout's refresh (SmartRefreshLayout),
 * lv (RecyclerView) and, if it wants loading and empty states, frame_loading.
 */
class RefreshListControl<D : Any, H : BaseViewHolder>(
    private val pageIndex: () -> Int,
    private val pageSize: () -> Int
) : RefreshControl<D, H> {
    var refresh: SmartRefreshLayout? = null
        private set
    private var lv: RecyclerView? = null
    private var frameLoading: LoadingLayout? = null
    private var errorText = ""
    private var refreshData: () -> Unit = {}
    override var adapter: BaseQuickAdapter<D, H>? = null
        private set

    /** Finds the list's views below root. */
    fun bind(root: View) {
        // Looks the views up by fixed ids; any that are missing stay null.
        refresh = root.findViewById(R.id.refresh)
        lv = root.findViewById(R.id.lv)
        frameLoading = root.findViewById(R.id.frame_loading)
        // The loading and empty layouts are set once, on bind.
        frameLoading?.setLoading(R.layout.item_loading)
        setEmpty(R.layout.common_empty_content)
    }

    override fun setInitAdapter(adapter: BaseQuickAdapter<D, H>) {
        this.adapter = adapter
        lv?.apply {
            // A layout manager set in XML is kept; otherwise a vertical LinearLayoutManager is
            // used.
            if (layoutManager == null) layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    override fun initRefreshListener(refreshDate: () -> Unit, loadMoreData: () -> Unit) {
        // Kept so that autoRefresh can call the fetch directly when there is no refresh layout.
        refreshData = refreshDate
        refresh?.setOnRefreshListener { refreshDate() }
        refresh?.setOnLoadMoreListener { loadMoreData() }
    }

    /** Shows a page: the first replaces the list, later ones are added; a short page ends loading more. */
    override fun setListData(listData: List<D>) {
        // The host has to set pageIndex before posting: page 1 replaces the list, and any other
        // page appends.
        if (pageIndex() == 1) adapter?.setList(listData) else adapter?.addData(listData)
        refresh?.finishRefresh()
        refresh?.finishLoadMore()
        // With pageSize 20, a page of 20 keeps load-more on, while a page of 13 turns it off.
        enableLoadMore(listData.size >= pageSize())
        // Emptiness is judged on all the adapter's data, so an empty later page still shows the
        // earlier content.
        if (adapter?.data.isNullOrEmpty()) {
            frameLoading?.showEmpty()
            // The tip text is replaced only when errorText is not empty.
            if (errorText.isNotEmpty()) frameLoading?.findViewById<TextView>(R.id.tv_error_tip)?.text = errorText
        } else frameLoading?.showContent()
    }

    /** The text that the empty state shows. */
    override fun setErrorTtpContent(text: String) {
        errorText = text
    }

    override fun autoRefresh() {
        // With a refresh layout, its autoRefresh fires the refresh listener; without one,
        // refreshData runs directly.
        refresh?.autoRefresh() ?: refreshData()
    }

    override fun enableRefresh(isRefresh: Boolean) {
        refresh?.setEnableRefresh(isRefresh)
    }

    override fun enableLoadMore(isLoadMore: Boolean) {
        refresh?.setEnableLoadMore(isLoadMore)
    }

    override fun enableRefreshAndLoadMore(enable: Boolean) {
        enableRefresh(enable)
        enableLoadMore(enable)
    }

    override fun setEmpty(res: Int) {
        frameLoading?.setEmpty(res)
    }
}
