/*
 * A ScrollView that sets its own height from the line count of its text, bounded by fractions of
 * the screen height. Each constructor first caches the screen's pixel metrics. onMeasure then
 * combines the cached height with the count from textLineCount to choose a new layout height. The
 * text is read from the second child of a LinearLayout that must be this view's first child.
 */
package com.torsavan.provider.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import client.xiudian_overseas.base.util.CommonUtil;

public class DialogCheckScrollView extends ScrollView {

    private int width;
    private int height;
    private float density;

    public DialogCheckScrollView(Context context) {
        super(context);
        getAndroiodScreenProperty(context);
    }

    public DialogCheckScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAndroiodScreenProperty(context);
    }

    public DialogCheckScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAndroiodScreenProperty(context);
    }

    public DialogCheckScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getAndroiodScreenProperty(context);
    }

    /**
     * After the normal measure, the height is chosen in three ways. Up to 5 lines gives a fixed
     * 160dp. More lines, but fewer than a third of the screen height, give a quarter of the
     * screen. Otherwise the height is capped to a third of the screen, but only when the offered
     * size reaches half the screen; if not, it stays unchanged. On a 1920px screen: 3 lines gives
     * 160dp, 20 lines gives 480px, and 700 lines offered 1200px gives 640px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The cast needs a LinearLayout parent; any other parent type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)getLayoutParams();
        int lineCount = textLineCount();
        Log.e("textH", "textH = " + textLineCount());
        if (lineCount < this.height / 3) {
            if(lineCount <= 5){
                layoutParams.height = CommonUtil.INSTANCE.dip2px(getContext(),160);
            }else {
                layoutParams.height = this.height / 4;
            }
        } else {
            if (heightSize >= this.height / 2) {
                layoutParams.height = this.height / 3;
            }

        }
        setLayoutParams(layoutParams);
    }

    /**
     * Returns 0 when the expected child layout is absent or the text has not been laid out yet.
     */
    private int textLineCount() {
        int totalH = 0;
        if (getChildCount() > 0) {
            if (getChildAt(0) instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) getChildAt(0);
                if (linearLayout.getChildCount() >= 2) {
                    if (linearLayout.getChildAt(1) instanceof TextView) {
                        TextView textView = (TextView) linearLayout.getChildAt(1);
                        int lineCount = textView.getLineCount();
                        totalH = lineCount;
                        Log.e("totalH", "totalH = " + totalH);
                    }
                }
            }
        }
        return totalH;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Called from every constructor, so height is set before the first onMeasure.
     */
    public void getAndroiodScreenProperty(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();

        Display display = wm.getDefaultDisplay(); // 默认显示器

        display.getMetrics(dm);

        width = dm.widthPixels; // 宽

        height = dm.heightPixels; // 高

        density = dm.density; // 密度（0.75 / 1.0 / 1.5）

        int densityDpi = dm.densityDpi; // 密度DPI（120 / 160 / 240）
    }
}
