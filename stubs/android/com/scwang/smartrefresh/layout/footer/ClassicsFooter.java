// Stand-in for SmartRefreshLayout 1.x ClassicsFooter: a footer that shows the load-more state as text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics implements RefreshFooter {
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, "上拉加载更多", 50f);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) mTitle.setText("没有更多数据了");
        else if (newState == RefreshState.Loading) mTitle.setText("正在加载...");
        else if (newState == RefreshState.None) mTitle.setText("上拉加载更多");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!mNoMoreData) mTitle.setText(success ? "加载完成" : "加载失败");
        // Returns 500 even with no more data, where the library's footer returns 0 then.
        return 500;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (noMoreData) mTitle.setText("没有更多数据了");
        return true;
    }
}
