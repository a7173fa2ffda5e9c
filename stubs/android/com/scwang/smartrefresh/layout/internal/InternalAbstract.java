// Stand-in for SmartRefreshLayout 1.x InternalAbstract: a header/footer base that does nothing, or hands on to a wrapped one.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public abstract class InternalAbstract extends RelativeLayout implements RefreshInternal {
    protected View mWrappedView;
    /**
     * The library also skips forwarding when the wrapped internal is this same object; each call
     * below checks only for null.
     */
    protected RefreshInternal mWrappedInternal;

    protected InternalAbstract(View wrapperView) {
        // Passes no wrapped internal. The library passes the wrapped view itself when it
        // implements RefreshInternal, so it gets these calls forwarded; here such a view gets none
        // of them.
        this(wrapperView, null);
    }

    protected InternalAbstract(View wrapperView, RefreshInternal wrapperInternal) {
        super(wrapperView.getContext(), null, 0);
        mWrappedView = wrapperView;
        mWrappedInternal = wrapperInternal;
    }

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return mWrappedView != null ? mWrappedView : this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mWrappedInternal != null ? mWrappedInternal.getSpinnerStyle() : SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (mWrappedInternal != null) mWrappedInternal.setPrimaryColors(colors);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        if (mWrappedInternal != null) mWrappedInternal.onInitialized(kernel, height, maxDragHeight);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (mWrappedInternal != null) mWrappedInternal.onMoving(isDragging, percent, offset, height, maxDragHeight);
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mWrappedInternal != null) mWrappedInternal.onReleased(refreshLayout, height, maxDragHeight);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mWrappedInternal != null) mWrappedInternal.onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return mWrappedInternal != null ? mWrappedInternal.onFinish(refreshLayout, success) : 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        if (mWrappedInternal != null) mWrappedInternal.onHorizontalDrag(percentX, offsetX, offsetMax);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return mWrappedInternal != null && mWrappedInternal.isSupportHorizontalDrag();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mWrappedInternal != null) mWrappedInternal.onStateChanged(refreshLayout, oldState, newState);
    }
}
