// Stand-in for SmartRefreshLayout 1.x: the kernel handed to a header when it is set up.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty in this stub. The library's kernel has methods a header calls to drive the layout.
 */
public interface RefreshKernel {
}
