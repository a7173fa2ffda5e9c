/*
 * Base activity for a paged grid list. On creation it hands saved state to an MVP delegate, then
 * finds a SmartRefreshLayout, the grid and a LoadingLayout by fixed ids and attaches the
 * subclass's adapter. Pull-to-refresh resets pageIndex to 1 and calls getRefreshData; load-more
 * increments it and calls getLoadMoreData. Subclasses hand each result back through setNewData,
 * which merges it into mDatas, switches the loading frame between content and empty, and ends the
 * refresh or load-more animation through setRvStatus.
 */
package client.xiudian_overseas.base.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.common.IPageManager
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView
import client.torsavan_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate
import client.xiudian_overseas.base.ui.delegete.IActivityDelegate
import client.xiudian_overseas.base.ui.delegete.MvpCallBack
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.LineGridView
import client.xiudian_overseas.base.widget.refresh.MySmartRefreshHeader

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

import ezy.ui.layout.LoadingLayout

/**
 * @desc mvp理论的baseActivity ,基成式传递IBaseView,Presenter<IBaseView>,D为列表的数据实体
 */
abstract class BaseGridMvpActivity<V : IBaseView,P : BasePresenter<V>,D> :
        BaseActivity(),
        IBaseView,
        MvpCallBack<V,P>,
        IPageManager
{
    // Items accumulated across pages; setNewData appends each page and a refresh clears the list
    // first.
    protected var mDatas = arrayListOf<D>()
    protected var grid : LineGridView ?= null
    protected var adapter : BaseAdapter ?= null
    protected var mRefresh : SmartRefreshLayout ?= null
    private var frame_loading : LoadingLayout ?= null
    // True from a pull-to-refresh until setNewData or setRvStatus consumes it, telling them to
    // drop the old items before showing new ones.
    private var isRefresh = false
    private var mvpDelegate: IActivityDelegate<V, P>? = null

    private var presenter : P ?= null
    override var pageIndex: Int= 1
    override var pageSize: Int= 20

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        getMVPDelegate().onCreate(savedInstanceState)
    }


    // Created lazily so onCreate and onDestroy both reach the same delegate instance.
    private fun getMVPDelegate(): IActivityDelegate<V, P> {
        if (null == mvpDelegate) {
            mvpDelegate = BaseMvpDelegate(this);
        }
        return mvpDelegate!!;
    }

    override fun initView() {
        initRefreshView()
    }

    /**
     * 初始化刷新layout
     */
    private fun initRefreshView() {
        // Every view here is optional; a layout without one of these ids leaves its field null and
        // the safe calls below skip it.
        mRefresh = findViewById(R.id.refresh)
        if (mRefresh != null){
            mRefresh!!.setRefreshHeader(MySmartRefreshHeader(this))
            mRefresh!!.setRefreshFooter(ClassicsFooter(this))

        }

        grid = findViewById(R.id.grid)
        frame_loading = findViewById(R.id.frame_loading)
        if (frame_loading != null){
            frame_loading!!.setLoading(R.layout.item_loading)
            frame_loading!!.setEmpty(R.layout.common_empty_content)
        }

        setAdapter()
        initRefreshListener()
    }

    /**设置adapter*/
    private fun setAdapter() {
        adapter = initAdapter()
        grid?.adapter = adapter
    }

    /**启动自动刷新*/
    protected fun autoRefresh(){
        mRefresh?.autoRefresh()
    }

    /**创建列表的adapter*/
    abstract fun initAdapter() : BaseAdapter
    /**从最新开始请求数据*/
    abstract fun getRefreshData()
    /**加载更多数据*/
    abstract fun getLoadMoreData()

    /**
     * 初始化刷新
     */
    private fun initRefreshListener() {
        mRefresh?.setOnRefreshListener {
            // Example: after pages 1 to 3 have loaded, pageIndex is 3; a pull sets it back to 1
            // before the request.
            pageIndex = 1
            isRefresh = true
            getRefreshData()
        }
        mRefresh?.setOnLoadMoreListener {
                // Incremented before the request so the subclass reads the page it should fetch;
                // nothing here rolls it back if that request fails.
                pageIndex++
                isRefresh = false
                getLoadMoreData()

        }
    }

    /*获得加载状态，更改状态*/
    protected fun setRvStatus() {
        // When called directly after a refresh, for example with no result, this empties the list
        // the refresh replaced.
        if (isRefresh) {
            mDatas.clear()
            adapter?.notifyDataSetChanged()
            isRefresh = false
        }

        grid?.visibility = View.VISIBLE
        mRefresh?.finishRefresh()
        mRefresh?.finishLoadMore()

        // With no items the grid is hidden, leaving whatever state frame_loading shows.
        if (mDatas.size == 0) {
            grid?.visibility = View.GONE
        }

    }

    /**
     * description ：放入加载的数据，更改status
     */
    protected fun setNewData(
        newList: List<D>?
    ) {
        /*有新数据，显示内容*/
        if (newList != null && newList.isNotEmpty()) {
            // A non-empty page turns load-more back on after an earlier empty page turned it off.
            enableLoadMore(true)
            if (isRefresh) {
                mDatas.clear()
                adapter!!.notifyDataSetChanged()
                isRefresh = false
            }
            mDatas.addAll(newList)
            adapter?.notifyDataSetChanged()
            frame_loading?.showContent()
            setRvStatus()
        }
        /*没有新数据，显示空白页*/
        else {
            // A null or empty list turns off load-more. After a refresh, setRvStatus then clears
            // the old items and hides the grid; an empty load-more keeps the items already shown.
            if (isRefresh || mDatas.isEmpty()) frame_loading?.showEmpty()
            enableLoadMore(false)
            setRvStatus()
        }
    }

    /**
     * 使能下拉刷新
     */
    protected fun enableRefresh(isRefresh: Boolean) {
        mRefresh?.setEnableRefresh(isRefresh)
    }

    /**
     * 使能上拉加载
     */
    protected fun enableLoadMore(isLoadMore: Boolean) {
        mRefresh?.setEnableLoadMore(isLoadMore)
    }

    /**
     * 使能刷新和加载
     */
    protected fun enableRefreshAndLoadMore(enable: Boolean) {
        enableRefresh(enable)
        enableLoadMore(enable)
    }

    /**
     *设置Presenter
     */
    override fun setPresenter(presenter: P) {
        this.presenter = presenter
    }

    /**
     * 创建presenter
     */
    override fun createPresenter(): P {
        // Returns the instance stored by setPresenter, so setPresenter has to run first or the
        // non-null assertion throws.
        return presenter!!
    }

     /**
     *获取presenter
     */
    override fun getPresenter(): P {
        return presenter!!
    }

    /**
     * 获取view
     */
    override fun getMvpView(): V {
       // Unchecked cast that only holds when the subclass itself implements V.
       return this as V
    }

    /**
     * 创建view
     */
    override fun createView(): V {
        return this as V
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this, msg)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The delegate is torn down after the activity's own onDestroy has run.
        getMVPDelegate().onDestroy()
    }

}
