package client.xiudian_overseas.base.ui.common.protocol

/**
 * Pull-to-refresh and load-more controls for a list view; the two directions can be enabled
 * separately.
 */
interface RefreshViewProtocol {
    /**
     * 设置刷新还是加载更多
     * @param  refreshDate ()->Unit
     * @param  loadMoreData ()->Unit
     */
    fun initRefreshListener(
        refreshDate: () -> Unit,
        loadMoreData: () -> Unit
    )
    /**
     * 自动刷新
     */
    fun autoRefresh()
    /**
     * 设置刷新
     * @param  isRefresh Boolean
     */
    fun enableRefresh(isRefresh: Boolean)
    /**
     * 设置加载更多
     * @param  isLoadMore Boolean
     */
    fun enableLoadMore(isLoadMore: Boolean)
    /**
     * 设置刷新和加载更多
     * @param  enable Boolean
     */
    fun enableRefreshAndLoadMore(enable: Boolean)
    /**
     * 空布局
     * @param  res Int
     */
    fun setEmpty(res: Int)
}
