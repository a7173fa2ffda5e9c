/*
 * A SmartRefreshLayout footer built on InternalAbstract. Its protected constructors each pass
 * their arguments straight to the base class and add no behaviour of their own.
 */
package com.torsavan.provider.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class NoMoreFooter extends InternalAbstract {
    protected NoMoreFooter(View wrapperView) {
        super(wrapperView);
    }

    protected NoMoreFooter(View wrapperView, RefreshInternal wrapperInternal) {
        super(wrapperView, wrapperInternal);
    }

    protected NoMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
