// Stand-in for SmartRefreshLayout 1.x: the states the layout reports to its header and footer.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library has more states, such as PullUpToLoad and RefreshFinish.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, Loading, LoadReleased
}
