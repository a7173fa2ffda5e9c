// Stand-in for razerdp BasePopupWindow 1.x: a full-screen PopupWindow built from the subclass's view.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * The popup view is built on first use (showPopupWindow, getPopupWindowView, findViewById), so
 * the subclass's own fields are set by then. A tap on the click-to-dismiss view outside the
 * animated content dismisses; the back key asks onBackPressed first.
 */
public abstract class BasePopupWindow extends PopupWindow {
    private final Context mContext;
    private View mPopupView;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
    }

    public abstract View onCreatePopupView();

    protected abstract Animation initShowAnimation();

    protected abstract View getClickToDismissView();

    protected abstract View initAnimaView();

    /** True keeps the popup open when back is pressed. */
    public boolean onBackPressed() {
        return false;
    }

    public View createPopupById(int resId) {
        return LayoutInflater.from(mContext).inflate(resId, null);
    }

    public View getPopupWindowView() {
        if (mPopupView == null) {
            mPopupView = onCreatePopupView();
            setContentView(mPopupView);
            View anima = initAnimaView();
            View dismissView = getClickToDismissView();
            if (anima != null && anima != dismissView) anima.setClickable(true);
            if (dismissView != null) dismissView.setOnClickListener(v -> dismiss());
        }
        return mPopupView;
    }

    public View findViewById(int id) {
        return getPopupWindowView().findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * This gives back the popup itself, whereas razerdp 1.x BasePopupWindow holds a separate
     * PopupWindow and returns that one.
     */
    public PopupWindow getPopupWindow() {
        return this;
    }

    public void showPopupWindow() {
        getPopupWindowView();
        Context context = mContext;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return;
        View parent = ((Activity) context).getWindow().getDecorView();
        if (parent.getWindowToken() == null) {
            parent.post(this::showPopupWindow);
            return;
        }
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        Animation animation = initShowAnimation();
        View anima = initAnimaView();
        if (animation != null && anima != null) anima.startAnimation(animation);
    }

    /** PopupWindow's own back-key and outside-touch handling lands here too; it asks onBackPressed. */
    @Override
    public void dismiss() {
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (frame.getClassName().startsWith("android.widget.PopupWindow") && onBackPressed()) return;
        }
        super.dismiss();
    }
}
