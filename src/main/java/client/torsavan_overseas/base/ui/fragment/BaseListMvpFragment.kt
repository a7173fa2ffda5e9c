package client.torsavan_overseas.base.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import ezy.ui.layout.LoadingLayout

/**
 * A list fragment with a presenter: its layout holds refresh, lv and frame_loading as in
 * BaseListActivity. Subclasses fetch the pages and set pageIndex.
 */
abstract class BaseListMvpFragment<V : IBaseView, P : BasePresenter<V>, D, H : BaseViewHolder> : BaseMvpFragment<V, P>() {
    protected var mAdapter: BaseQuickAdapter<D, H>? = null
    protected var mRefresh: SmartRefreshLayout? = null
    private var frameLoading: LoadingLayout? = null
    private var errorText = ""

    @get:JvmName("pageIndexValue")
    @set:JvmName("pageIndexValue")
    var pageIndex = 1

    @get:JvmName("pageSizeValue")
    val pageSize get() = getPageSize()

    fun getPageIndex() = pageIndex
    fun setPageIndex(index: Int) {
        pageIndex = index
    }

    open fun getPageSize() = 20

    /** The list's adapter, made by initAdapter in initView. */
    protected val adapter get() = mAdapter!!

    override fun initViewInstanceState(savedInstanceState: Bundle?) {}

    abstract fun initAdapter(): BaseQuickAdapter<D, H>?
    abstract fun getRefreshData()
    abstract fun getLoadMoreData()

    override fun initView(view: View) {
        mRefresh = view.findViewById(R.id.refresh)
        frameLoading = view.findViewById(R.id.frame_loading)
        frameLoading?.setLoading(R.layout.item_loading)
        frameLoading?.setEmpty(R.layout.common_empty_content)
        mAdapter = initAdapter()
        view.findViewById<RecyclerView>(R.id.lv)?.apply {
            if (layoutManager == null) layoutManager = LinearLayoutManager(context)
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
        if (mAdapter?.data.isNullOrEmpty()) {
            frameLoading?.showEmpty()
            if (errorText.isNotEmpty()) frameLoading?.findViewById<TextView>(R.id.tv_error_tip)?.text = errorText
        } else frameLoading?.showContent()
    }

    /** The text that the empty state shows. */
    fun setErrorTtpContent(text: String) {
        errorText = text
    }

    fun autoRefresh() {
        mRefresh?.autoRefresh() ?: getRefreshData()
    }

    fun enableRefreshAndLoadMore(enable: Boolean) {
        mRefresh?.setEnableRefresh(enable)
        mRefresh?.setEnableLoadMore(enable)
    }
}
