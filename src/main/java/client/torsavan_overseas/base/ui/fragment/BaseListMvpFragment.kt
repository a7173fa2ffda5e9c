package client.torsavan_overseas.base.ui.fragment

import android.os.Bundle
import android.view.View
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView
import client.torsavan_overseas.base.ui.common.RefreshListControl
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list fragment with a presenter: its layout holds the views of RefreshListControl, as in
 * BaseListActivity. Subclasses fetch the pages and set pageIndex.
 */
abstract class BaseListMvpFragment<V : IBaseView, P : BasePresenter<V>, D : Any, H : BaseViewHolder> : BaseMvpFragment<V, P>() {
    /**
     * getPageSize() is called at each page, so a subclass override applies.
     */
    private val list = RefreshListControl<D, H>({ pageIndex }, { pageSize })
    protected val mAdapter get() = list.adapter

    /**
     * Named apart on the JVM, so the explicit getPageIndex and setPageIndex below don't clash with
     * the property accessors.
     */
    @get:JvmName("pageIndexValue")
    @set:JvmName("pageIndexValue")
    var pageIndex = 1

    /**
     * Renamed on the JVM because getPageSize() is declared explicitly.
     */
    @get:JvmName("pageSizeValue")
    val pageSize get() = getPageSize()

    fun getPageIndex() = pageIndex
    fun setPageIndex(index: Int) {
        pageIndex = index
    }

    open fun getPageSize() = 20

    /** The list's adapter, made by initAdapter in initView. */
    protected val adapter get() = mAdapter!!

    /**
     * Empty: list fragments restore no state here.
     */
    override fun initViewInstanceState(savedInstanceState: Bundle?) {}

    abstract fun initAdapter(): BaseQuickAdapter<D, H>?
    abstract fun getRefreshData()
    abstract fun getLoadMoreData()

    override fun initView(view: View) {
        // The list's ids are looked up below the root passed to initView.
        list.bind(view)
        initAdapter()?.let(list::setInitAdapter)
        list.initRefreshListener(::getRefreshData, ::getLoadMoreData)
    }

    /**
     * A null page counts as an empty page.
     */
    fun setListData(list: List<D>?) = this.list.setListData(list ?: emptyList())

    /** The text that the empty state shows. */
    fun setErrorTtpContent(text: String) = list.setErrorTtpContent(text)

    fun autoRefresh() = list.autoRefresh()
}
