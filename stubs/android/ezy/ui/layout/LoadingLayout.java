// Stand-in for ezy LoadingLayout: a frame that swaps its content for a loading or an empty view.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The children from XML are the content and show until showEmpty(). setLoading/setEmpty inflate
 * their views at once (hidden), so callers can look up and fill views inside them.
 */
public class LoadingLayout extends FrameLayout {
    private View mLoading;
    private View mEmpty;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(int layoutId) {
        mLoading = replace(mLoading, layoutId);
    }

    public void setEmpty(int layoutId) {
        mEmpty = replace(mEmpty, layoutId);
    }

    /**
     * This stub has no showLoading, so a loading view set here is never shown.
     */
    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(mEmpty);
    }

    private View replace(View old, int layoutId) {
        if (old != null) removeView(old);
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean content = child != mLoading && child != mEmpty;
            child.setVisibility(child == shown || (shown == null && content) ? VISIBLE : GONE);
        }
    }
}
