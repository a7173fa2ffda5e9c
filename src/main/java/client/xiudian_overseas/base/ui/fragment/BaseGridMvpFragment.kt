/*
 * Shows paged data in a grid inside a pull-to-refresh layout with a loading and empty overlay, and
 * connects the fragment to an MVP presenter through a lazily created delegate. initView finds the
 * views, installs the subclass adapter and registers refresh and load-more listeners. Those
 * listeners reset or advance pageIndex and then call the subclass's getRefreshData or
 * getLoadMoreData. Subclasses pass each fetched page to setNewData, which replaces or appends to
 * mDatas, decides whether more pages may exist and stops the refresh animations. The isRefresh
 * flag, set by the listeners and cleared once the list is reset, decides how the next result is
 * merged.
 */
package client.xiudian_overseas.base.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.common.IPageManager
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView
import client.torsavan_overseas.base.ui.BaseFragment
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate
import client.xiudian_overseas.base.ui.delegete.IActivityDelegate
import client.xiudian_overseas.base.ui.delegete.MvpCallBack
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.LineGridView
import client.xiudian_overseas.base.widget.refresh.MySmartRefreshHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import ezy.ui.layout.LoadingLayout

abstract class BaseGridMvpFragment<V : IBaseView, P : BasePresenter<V>, D> : BaseFragment(), IBaseView,
        MvpCallBack<V, P>, IPageManager {
    protected var grid: LineGridView? = null
    protected var mRefresh: SmartRefreshLayout? = null
    private var frame_loading: LoadingLayout? = null
    /**
     * Holds every loaded item across pages; setNewData appends to it, and it is cleared only when
     * a refresh result arrives.
     */
    protected var mDatas = ArrayList<D>()
    /**
     * True only between a pull-to-refresh and the handling of its result, so that result replaces
     * the list instead of being appended.
     */
    private var isRefresh = false
    private var mvpDelegate: IActivityDelegate<V, P>? = null
    private var presenter: P? = null
    protected var adapter: BaseAdapter? = null

    override var pageIndex = 1
    override var pageSize = 10

    abstract fun initAdapter(): BaseAdapter

    override fun singleView(msg: String, show: Boolean) {
        super<IBaseView>.singleView(msg, show)
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        getMVPDelegate().onCreate(savedInstanceState)
    }

    /**
     * Creates the delegate on first use so that initViewInstanceState and onDestroy work on the
     * same instance.
     */
    private fun getMVPDelegate(): IActivityDelegate<V, P> {
        if (null == mvpDelegate) {
            mvpDelegate = BaseMvpDelegate(this)
        }
        return mvpDelegate!!
    }

    override fun initView(view: View) {
        initRefreshView(view)
    }


    /**
     * 初始化刷新控件、网格和加载布局
     */
    private fun initRefreshView(view: View) {
        // The layout must contain the refresh, grid and frame_loading ids, because the non-null
        // assertions here and in setRvStatus throw otherwise.
        mRefresh = view.findViewById(R.id.refresh)
        mRefresh!!.setRefreshHeader(MySmartRefreshHeader(requireContext()))
        mRefresh!!.setRefreshFooter(ClassicsFooter(activity))
        grid = view.findViewById(R.id.grid)
        frame_loading = view.findViewById(R.id.frame_loading)
        frame_loading!!.setLoading(R.layout.item_loading)
        frame_loading!!.setEmpty(R.layout.common_empty_content)
        setAdapter()
        initRefreshListener()
    }

    private fun setAdapter() {
        adapter = initAdapter()
        grid?.adapter = adapter
    }

    protected fun autoRefresh() {
        mRefresh?.autoRefresh()
    }

    private fun initRefreshListener() {
        mRefresh?.setOnRefreshListener {
            // A refresh restarts from page 1 and marks the next result as a replacement.
            pageIndex = 1
            isRefresh = true
            getRefreshData()
        }
        mRefresh?.setOnLoadMoreListener {
            // pageIndex is advanced before the fetch, so getLoadMoreData should request the new
            // value.
            pageIndex++
            isRefresh = false
            getLoadMoreData()
        }
    }

    /**
     * Clears the list if a refresh result has not done so yet, stops both refresh and load-more
     * animations, and hides the grid when no items remain.
     */
    private fun setRvStatus() {
        if (isRefresh) {
            mDatas.clear()
            adapter!!.notifyDataSetChanged()
            isRefresh = false
        }
        grid!!.visibility = View.VISIBLE
        mRefresh!!.finishRefresh()
        mRefresh!!.finishLoadMore()
        if (mDatas.size == 0) {
            grid!!.visibility = View.GONE
        }
    }

    protected fun setNewData(newList: List<D>?) {
        // A null or empty page disables load-more; after a refresh setRvStatus empties the list
        // and the empty layout is shown, while after a load-more the existing items stay visible.
        if (newList.isNullOrEmpty()) {
            enableLoadMore(false)
            setRvStatus()
            if (mDatas.size > 0 && mDatas.isNotEmpty()) return
            frame_loading?.showEmpty()
            return
        }
        if (isRefresh) {
            mDatas.clear()
            adapter!!.notifyDataSetChanged()
            isRefresh = false
        }
        mDatas.addAll(newList)
        // 最后一页不满一页时关闭加载更多
        if (mDatas.size / pageIndex < pageSize) {
            enableLoadMore(false)
        } else {
            enableLoadMore(true)
        }
        adapter!!.notifyDataSetChanged()
        frame_loading?.showContent()
        setRvStatus()
    }

    protected fun enableRefresh(isRefresh: Boolean) {
        mRefresh?.setEnableRefresh(isRefresh)
    }

    protected fun enableLoadMore(isLoadMore: Boolean) {
        mRefresh?.setEnableLoadMore(isLoadMore)
    }

    protected fun enableRefreshAndLoadMore(enable: Boolean) {
        enableRefresh(enable)
        enableLoadMore(enable)
    }

    abstract fun getRefreshData()
    abstract fun getLoadMoreData()
    override fun setPresenter(presenter: P) {
        this.presenter = presenter
    }

    /**
     * Returns the presenter stored by setPresenter, so setPresenter must run before this is
     * called.
     */
    override fun createPresenter(): P {
        return presenter!!
    }

    override fun getPresenter(): P {
        return presenter!!
    }

    /**
     * The unchecked cast requires each subclass to implement V.
     */
    override fun getMvpView(): V {
        return this as V
    }

    override fun createView(): V {
        return this as V
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(context!!, msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        getMVPDelegate().onDestroy()
    }
}
