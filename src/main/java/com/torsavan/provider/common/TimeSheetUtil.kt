/*
 * Shows a modal picker dialog for year, month, day, hour and minute inside a custom layout. When
 * the choice is confirmed, it writes the formatted time into a TextView and passes the same string
 * to a callback. Both chooseTime overloads build the same picker. The layout's cancel and confirm
 * buttons reach the finished picker through the captured pvTime variable, which gets its value
 * only after build returns. The range runs from a fixed start moment to the end of the current
 * year, and the picker opens on the current moment.
 */
package com.torsavan.provider.common

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView

import client.torsavan_overseas.base.ext.onClick
import client.torsavan_overseas.base.ext.resStr
import client.torsavan_overseas.base.util.TimeManagerUtil

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.torsavan.provider.R

import java.util.Calendar
import java.util.Date

/**
 *@Description 时间弹出选择
 */
object TimeSheetUtil {
    //时间选择
    fun chooseTime(textView: TextView, endText: TextView, activity: Activity, getTime: (String) -> Unit) {
        // This is nullable and assigned after build because the button handlers below are created
        // inside the builder call, before the picker exists; they run only on taps after show.
        var pvTime: TimePickerView? = null
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
//时间选择器 ，自定义布局
        //注意: 自定义布局中id为 optionspicker 或者 timepicker 的布局以及其子控件必须要有，否则会报空指针.
        startDate.set(2015, 10, 11, 12, 14)
        // Calendar months are 0-based, so 11 is December. Only year, month and day are set, so the
        // end keeps the current hour and minute on the last day of this year.
        endDate.set(endDate.get(Calendar.YEAR), 11, 31)
        //选中时间回调
        pvTime = TimePickerBuilder(
            activity,
            object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) { //选中事件回调
                    val longTime = date.time
                    // The picked Date is formatted by TimeManagerUtil with its YYMMDD_HHMM
                    // pattern. The result is shown in textView first and then handed to getTime.
                    val time = TimeManagerUtil.getMD(longTime, TimeManagerUtil.YYMMDD_HHMM)
                    textView.text = time;
                    getTime(time)
                }
            })
            .setLayoutRes(
                R.layout.dialog_time_picker
            ) { v ->
                val tvTimeTitle: TextView = v!!.findViewById(R.id.tvTimeTitle)
                val tvCancel: TextView = v.findViewById(R.id.tvCancel)
                val tvConfirm: TextView = v.findViewById(R.id.tvConfirm)
                tvTimeTitle.text = activity.resStr(R.string.select_date_and_time);
                tvCancel.onClick {
                    pvTime?.dismiss()
                }
                tvConfirm.onClick {
                    // returnData hands the wheels' current value to the OnTimeSelectListener
                    // above, so the text and callback are updated before the dialog closes.
                    pvTime?.returnData()
                    pvTime?.dismiss()
                }
            }
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date?) {
                }
            })
            .setType(booleanArrayOf(true, true, true, true, true, false)) //年月日时分
            .setRangDate(startDate, endDate)
            .setLabel("", "", "", "", "", "")
            .setDate(Calendar.getInstance())
            .setOutSideCancelable(false)
            .setDividerColor(Color.parseColor("#13b88a"))
            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
            .build()
        // After the assignment, the compiler treats pvTime as non-null, so show is called without
        // a null check.
        pvTime.show()
    }

    /**
     * Builds the same picker with the same range, format and buttons as the overload above.
     */
    fun chooseTime(textView: TextView, activity: Activity, getTime: (String) -> Unit) {
        var pvTime: TimePickerView? = null
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
//时间选择器 ，自定义布局
        //注意: 自定义布局中id为 optionspicker 或者 timepicker 的布局以及其子控件必须要有，否则会报空指针.
        startDate.set(2015, 10, 11, 12, 14)
        endDate.set(endDate.get(Calendar.YEAR), 11, 31)
        //选中时间回调
        pvTime = TimePickerBuilder(
            activity,
            object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) { //选中事件回调
                    val longTime = date.time
                    val time = TimeManagerUtil.getMD(longTime, TimeManagerUtil.YYMMDD_HHMM)
                    textView.text = time;
                    getTime(time)
                }
            })
            .setLayoutRes(
                R.layout.dialog_time_picker
            ) { v ->
                val tvTimeTitle: TextView = v!!.findViewById(R.id.tvTimeTitle)
                val tvCancel: TextView = v.findViewById(R.id.tvCancel)
                val tvConfirm: TextView = v.findViewById(R.id.tvConfirm)
                tvTimeTitle.text = activity.resStr(R.string.select_date_and_time);
                tvCancel.onClick {
                    pvTime?.dismiss()
                }
                tvConfirm.onClick {
                    pvTime?.returnData()
                    pvTime?.dismiss()
                }
            }
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date?) {
                }
            })
            .setType(booleanArrayOf(true, true, true, true, true, false)) //年月日时分
            .setRangDate(startDate, endDate)
            .setLabel("", "", "", "", "", "")
            .setDate(Calendar.getInstance())
            .setOutSideCancelable(false)
            .setDividerColor(Color.parseColor("#13b88a"))
            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
            .build()
        pvTime.show()
    }

}
