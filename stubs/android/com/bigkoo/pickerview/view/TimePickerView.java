// Stand-in for Android-PickerView TimePickerView: a dialog of date/time wheels (platform NumberPickers).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * The wheels go into the view with id "timepicker" of the custom layout (or its root), one per
 * field switched on by setType.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker[] mWheels = new NumberPicker[6];

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        View root = builder.layoutRes != 0
                ? LayoutInflater.from(context).inflate(builder.layoutRes, null) : new LinearLayout(context);
        if (builder.customListener != null) builder.customListener.customLayout(root);
        int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View holder = id != 0 ? root.findViewById(id) : null;
        ViewGroup container = holder instanceof ViewGroup ? (ViewGroup) holder : (ViewGroup) root;
        LinearLayout wheels = new LinearLayout(context);
        Calendar now = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            int field = FIELDS[i];
            int min = field == Calendar.YEAR ? (builder.startDate != null ? builder.startDate.get(field) : 1900)
                    : field == Calendar.MONTH || field == Calendar.DAY_OF_MONTH ? 1 : 0;
            int max = field == Calendar.YEAR ? (builder.endDate != null ? builder.endDate.get(field) : 2100)
                    : field == Calendar.MONTH ? 12 : field == Calendar.DAY_OF_MONTH ? 31
                    : field == Calendar.HOUR_OF_DAY ? 23 : 59;
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(now.get(field) + (field == Calendar.MONTH ? 1 : 0));
            String label = builder.labels[i];
            if (label != null && !label.isEmpty()) wheel.setFormatter(value -> value + label);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (mBuilder.timeSelectChangeListener != null) mBuilder.timeSelectChangeListener.onTimeSelectChanged(getDate());
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        container.addView(wheels, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog = new Dialog(context);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(builder.outSideCancelable);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** Hands the wheels' time to the OnTimeSelectListener. */
    public void returnData() {
        // The clicked view is always passed as null here, whereas the library hands on the view
        // that was clicked to confirm.
        mBuilder.timeSelectListener.onTimeSelect(getDate(), null);
    }

    private Date getDate() {
        Calendar calendar = mBuilder.date != null ? (Calendar) mBuilder.date.clone() : Calendar.getInstance();
        if (mWheels[2] != null) calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] == null) continue;
            int value = mWheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) value = Math.min(value, calendar.getActualMaximum(FIELDS[i]));
            calendar.set(FIELDS[i], value);
        }
        if (mBuilder.startDate != null && calendar.before(mBuilder.startDate)) return mBuilder.startDate.getTime();
        if (mBuilder.endDate != null && calendar.after(mBuilder.endDate)) return mBuilder.endDate.getTime();
        return calendar.getTime();
    }
}
