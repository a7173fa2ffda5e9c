package client.torsavan_overseas.base.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.torsavan_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import ezy.ui.layout.LoadingLayout

/**
 * A list screen: its layout holds refresh (SmartRefreshLayout), lv (RecyclerView) and, if it
 * wants loading and empty states, frame_loading. Subclasses fetch the pages and set pageIndex.
 */
abstract class BaseListActivity<D, H : BaseViewHolder> : BaseActivity() {
    protected var mAdapter: BaseQuickAdapter<D, H>? = null
    protected var mRefresh: SmartRefreshLayout? = null
    private var frameLoading: LoadingLayout? = null
    var pageIndex = 1
    var pageSize = 20

    abstract fun initAdapter(): BaseQuickAdapter<D, H>?
    abstract fun getRefreshData()
    abstract fun getLoadMoreData()

    override fun initView() {
        mRefresh = findViewById(R.id.refresh)
        frameLoading = findViewById(R.id.frame_loading)
        frameLoading?.setLoading(R.layout.item_loading)
        frameLoading?.setEmpty(R.layout.common_empty_content)
        mAdapter = initAdapter()
        findViewById<RecyclerView>(R.id.lv)?.apply {
            if (layoutManager == null) layoutManager = LinearLayoutManager(this@BaseListActivity)
            adapter = mAdapter
        }
        mRefresh?.setOnRefreshListener { getRefreshData() }
        mRefresh?.setOnLoadMoreListener { getLoadMoreData() }
    }

    /** Shows a page: the first replaces the list, later ones are added; a short page ends loading more. */
    fun setListData(list: List<D>?) {
        val data = list ?: emptyList()
        if (pageIndex == 1) mAdapter?.setList(data) else mAdapter?.addData(data)
        mRefresh?.finishRefresh()
        mRefresh?.finishLoadMore()
        mRefresh?.setEnableLoadMore(data.size >= pageSize)
        if (mAdapter?.data.isNullOrEmpty()) frameLoading?.showEmpty() else frameLoading?.showContent()
    }

    fun autoRefresh() {
        mRefresh?.autoRefresh() ?: getRefreshData()
    }

    fun enableRefreshAndLoadMore(enable: Boolean) {
        mRefresh?.setEnableRefresh(enable)
        mRefresh?.setEnableLoadMore(enable)
    }
}
