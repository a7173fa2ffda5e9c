// Stand-in for SmartRefreshLayout 1.x: the layout as its listeners and headers see it.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty in this stub. The library's interface declares finishRefresh and the other layout calls.
 */
public interface RefreshLayout {
}
