// Stand-in for SmartRefreshLayout 1.x ClassicsHeader: a header that shows the refresh state as text.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, "下拉可以刷新", 60f);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The library's header also sets the pull-down text on None; here the finish text stays
        // until the next refresh.
        if (newState == RefreshState.PullDownToRefresh) mTitle.setText("下拉可以刷新");
        else if (newState == RefreshState.ReleaseToRefresh) mTitle.setText("释放立即刷新");
        else if (newState == RefreshState.Refreshing) mTitle.setText("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mTitle.setText(success ? "刷新完成" : "刷新失败");
        return 500;
    }
}
