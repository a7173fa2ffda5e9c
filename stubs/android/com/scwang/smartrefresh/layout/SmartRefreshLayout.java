// Stand-in for SmartRefreshLayout 1.x: pull to refresh (through androidx SwipeRefreshLayout) and pull up to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content given in XML is moved into an inner SwipeRefreshLayout, whose spinner handles the
 * pull-down. The header shows at the top while refreshing, the footer at the bottom while loading.
 * Load-more starts when an upward drag ends with the content scrolled to its end.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final SwipeRefreshLayout mSwipe;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private boolean mFinishing;
    private boolean mEnableLoadMore = true;
    private boolean mLoadMoreWhenNotFull = true;
    private boolean mNoMoreData;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipe = new SwipeRefreshLayout(context);
        mSwipe.setOnRefreshListener(this::startRefresh);
        mSwipe.setOnChildScrollUpCallback((parent, child) -> {
            View list = scrollable(mSwipe);
            return list != null && list.canScrollVertically(-1);
        });
        addView(mSwipe, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View[] children = new View[getChildCount()];
        for (int i = 0; i < children.length; i++) children[i] = getChildAt(i);
        boolean hasContent = false;
        for (View child : children) {
            if (child == mSwipe) continue;
            // Each content view after the first is removed and dropped here, while the library
            // keeps up to three children and throws when given more.
            removeView(child);
            if (child instanceof RefreshHeader) setRefreshHeader((RefreshHeader) child);
            else if (child instanceof RefreshFooter) setRefreshFooter((RefreshFooter) child);
            else if (!hasContent) {
                mSwipe.addView(child);
                hasContent = true;
            }
        }
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) removeView(mHeader.getView());
        mHeader = header;
        // The header's onInitialized, onMoving and onReleased are never called in this stub,
        // though the library calls them as the header is laid out and dragged.
        addEdge(header, Gravity.TOP);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) removeView(mFooter.getView());
        mFooter = footer;
        footer.setNoMoreData(mNoMoreData);
        addEdge(footer, Gravity.BOTTOM);
    }

    private void addEdge(RefreshInternal edge, int gravity) {
        View view = edge.getView();
        view.setVisibility(mState == (gravity == Gravity.TOP ? RefreshState.Refreshing : RefreshState.Loading) ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mSwipe.setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mLoadMoreWhenNotFull = enabled;
    }

    /** Starts a refresh as if pulled down; false when a refresh or load is already running. The listener hears of
     *  it from the main loop, as the library's tells it at the end of its pull-down animation. */
    public boolean autoRefresh() {
        if (mState != RefreshState.None) return false;
        mSwipe.setRefreshing(true);
        new Handler(Looper.getMainLooper()).post(this::startRefresh);
        return true;
    }

    private void startRefresh() {
        if (mState != RefreshState.None) {
            mSwipe.setRefreshing(mState == RefreshState.Refreshing);
            return;
        }
        setNoMoreData(false);
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.getView().setVisibility(VISIBLE);
            mHeader.onStartAnimator(this, mHeader.getView().getHeight(), mHeader.getView().getHeight());
        }
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing || mFinishing) return;
        mFinishing = true;
        int delay = mHeader != null ? mHeader.onFinish(this, success) : 0;
        postDelayed(() -> {
            mSwipe.setRefreshing(false);
            if (mHeader != null) mHeader.getView().setVisibility(GONE);
            mFinishing = false;
            setState(RefreshState.None);
        }, delay);
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void finishLoadMore(boolean success) {
        if (mState != RefreshState.Loading || mFinishing) return;
        mFinishing = true;
        int delay = mFooter != null ? mFooter.onFinish(this, success) : 0;
        postDelayed(() -> {
            if (mFooter != null) mFooter.getView().setVisibility(GONE);
            mFinishing = false;
            setState(RefreshState.None);
        }, delay);
    }

    /** Ends the load and turns load-more off until the next refresh. */
    public void finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        finishLoadMore(true);
    }

    private void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) mFooter.setNoMoreData(noMoreData);
    }

    /**
     * Only None, Refreshing and Loading are ever set here, so the drag states the library reports,
     * such as PullDownToRefresh and ReleaseToRefresh, never reach a header or footer.
     */
    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
        if (mFooter != null) mFooter.onStateChanged(this, old, state);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                && mDownY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            tryLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void tryLoadMore() {
        if (!mEnableLoadMore || mLoadMoreListener == null || mState != RefreshState.None) return;
        View list = scrollable(mSwipe);
        if (list == null ? !mLoadMoreWhenNotFull : list.canScrollVertically(1)) return;
        if (mFooter != null) mFooter.getView().setVisibility(VISIBLE);
        if (mNoMoreData) {
            postDelayed(() -> {
                if (mState != RefreshState.Loading && mFooter != null) mFooter.getView().setVisibility(GONE);
            }, 1000);
            return;
        }
        setState(RefreshState.Loading);
        mLoadMoreListener.onLoadMore(this);
    }

    /** The outermost view under v that scrolls vertically, or null when the content fits. */
    private static View scrollable(View v) {
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = scrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
