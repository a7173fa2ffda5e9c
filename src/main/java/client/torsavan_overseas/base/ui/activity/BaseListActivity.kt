/*
 * Lets list activities share RefreshListControl. initView binds it to the window's views, installs
 * the subclass's adapter, and routes refresh and load-more to the abstract fetchers, whose results
 * return through setListData.
 */
package client.torsavan_overseas.base.ui.activity

import client.torsavan_overseas.base.ui.BaseActivity
import client.torsavan_overseas.base.ui.common.RefreshListControl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list screen: its layout holds the views of RefreshListControl. Subclasses fetch the pages and
 * set pageIndex.
 */
abstract class BaseListActivity<D : Any, H : BaseViewHolder> : BaseActivity() {
    /**
     * The lambdas read pageIndex and pageSize on each page, so a subclass's changes apply to the
     * next result.
     */
    private val list = RefreshListControl<D, H>({ pageIndex }, { pageSize })
    protected val mAdapter get() = list.adapter
    protected val mRefresh get() = list.refresh
    var pageIndex = 1
    var pageSize = 20

    abstract fun initAdapter(): BaseQuickAdapter<D, H>?
    abstract fun getRefreshData()
    abstract fun getLoadMoreData()

    override fun initView() {
        list.bind(window.decorView)
        // A null adapter is skipped, and the list then has none.
        initAdapter()?.let(list::setInitAdapter)
        list.initRefreshListener(::getRefreshData, ::getLoadMoreData)
    }

    /**
     * A null result is treated as an empty page, so the empty state shows when nothing has been
     * loaded.
     */
    fun setListData(list: List<D>?) = this.list.setListData(list ?: emptyList())

    fun autoRefresh() = list.autoRefresh()

    fun enableRefreshAndLoadMore(enable: Boolean) = list.enableRefreshAndLoadMore(enable)
}
