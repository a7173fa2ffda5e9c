// Stand-in for WheelPicker (cn.qqtheme.framework) TimePicker: hour and minute wheels (platform NumberPickers) for embedding.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Always 24-hour; the range limits the hours only. The platform wheels have no line to colour or
 * hide, so lineColor and the top line go unused.
 */
public class TimePicker {
    public static final int HOUR_24 = 3;
    public int textColor = 0xFF333333;
    public int labelTextColor = 0xFF333333;
    public int lineColor;
    private final Activity mActivity;
    private boolean mUseWeight = true;
    private int mTextPadding;
    private boolean mCycleDisable = true;
    private int mStartHour, mEndHour = 23;
    private String mHourLabel = "", mMinuteLabel = "";
    private int mHour, mMinute;
    private OnWheelListener mOnWheelListener;

    public TimePicker(Activity activity, int mode) {
        mActivity = activity;
    }

    public interface OnWheelListener {
        void onHourWheeled(int index, String hour);

        void onMinuteWheeled(int index, String minute);
    }

    public void setUseWeight(boolean useWeight) {
        mUseWeight = useWeight;
    }

    public void setTextPadding(int textPadding) {
        mTextPadding = textPadding;
    }

    public void setCycleDisable(boolean cycleDisable) {
        mCycleDisable = cycleDisable;
    }

    public void setRangeStart(int startHour, int startMinute) {
        mStartHour = startHour;
    }

    public void setRangeEnd(int endHour, int endMinute) {
        mEndHour = endHour;
    }

    public void setLabel(String hourLabel, String minuteLabel) {
        mHourLabel = hourLabel;
        mMinuteLabel = minuteLabel;
    }

    public void setSelectedItem(int hour, int minute) {
        mHour = hour;
        mMinute = minute;
    }

    public void setTopLineVisible(boolean topLineVisible) {
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        mOnWheelListener = onWheelListener;
    }

    /** Builds the wheels with the settings made so far. */
    public View getContentView() {
        LinearLayout layout = new LinearLayout(mActivity);
        NumberPicker hour = wheel(layout, mStartHour, mEndHour, mHour, mHourLabel);
        NumberPicker minute = wheel(layout, 0, 59, mMinute, mMinuteLabel);
        hour.setOnValueChangedListener((p, o, n) -> {
            if (mOnWheelListener != null) mOnWheelListener.onHourWheeled(n - mStartHour, String.format("%02d", n));
        });
        minute.setOnValueChangedListener((p, o, n) -> {
            if (mOnWheelListener != null) mOnWheelListener.onMinuteWheeled(n, String.format("%02d", n));
        });
        return layout;
    }

    private NumberPicker wheel(LinearLayout layout, int min, int max, int value, String label) {
        NumberPicker wheel = new NumberPicker(mActivity);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(!mCycleDisable);
        wheel.setFormatter(v -> String.format("%02d", v));
        wheel.setTextColor(textColor);
        wheel.setPadding(mTextPadding, 0, mTextPadding, 0);
        layout.addView(wheel, new LinearLayout.LayoutParams(
                mUseWeight ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, mUseWeight ? 1f : 0f));
        TextView text = new TextView(mActivity);
        text.setText(label);
        text.setTextColor(labelTextColor);
        layout.addView(text);
        return wheel;
    }
}
