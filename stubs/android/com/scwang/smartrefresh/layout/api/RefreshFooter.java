// Stand-in for SmartRefreshLayout 1.x: a load-more footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Tells the footer whether all data is loaded; returns true when it shows that itself. */
    boolean setNoMoreData(boolean noMoreData);
}
