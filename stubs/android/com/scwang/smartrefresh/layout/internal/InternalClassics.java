// Stand-in for SmartRefreshLayout 1.x InternalClassics: the text line that ClassicsHeader and ClassicsFooter show their state in.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public abstract class InternalClassics extends InternalAbstract {
    protected final TextView mTitle;

    protected InternalClassics(Context context, AttributeSet attrs, String text, float heightDp) {
        super(context, attrs, 0);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setText(text);
        addView(mTitle, LayoutParams.MATCH_PARENT, DensityUtil.dp2px(heightDp));
    }
}
