/*
 * A centred dialog that hosts a 24-hour hour and minute wheel picker. It reports the picked values
 * as zero-padded strings through the onHourResult and onMinuteResult callbacks. Cancel only
 * dismisses; Confirm runs onConfirmResult and then dismisses. initView reads the title and the
 * callbacks once, so the setters only take effect if they are called before initView runs.
 */
package com.torsavan.provider.ui

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import client.torsavan_overseas.base.ext.onClick
import client.torsavan_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.dialog.BaseDialog

import cn.qqtheme.framework.picker.TimePicker
import cn.qqtheme.framework.util.ConvertUtils

import com.torsavan.provider.R

import java.util.Calendar

class TimePickerDialog(context: Context, var activity: Activity) : BaseDialog(context, R.style.CustomDialog){

    private var timeTitle = ""
    private var hour = ""
    private var minute = ""

    /**
     * Takes no arguments, so the caller has to keep the hour and minute from the other two
     * callbacks to know what was confirmed.
     */
    var onConfirmResult: (() -> Unit)? = null

    private lateinit var tvTimeTitle: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView

    var onHourResult: ((Int,String) -> Unit)? = null

    var onMinuteResult: ((Int,String) -> Unit)? = null

    override fun initDialogLayout() = R.layout.dialog_time

    override fun initView() {
        initLocation(Gravity.CENTER, 0, 30f, 0)

        tvTimeTitle = findViewById(R.id.tvTimeTitle)
        tvCancel = findViewById(R.id.tvCancel)
        tvConfirm = findViewById(R.id.tvConfirm)

        tvTimeTitle.text = timeTitle

        // The callback runs before dismiss, while the dialog is still showing.
        tvConfirm.onClick {
            onConfirmResult?.invoke()
            dismiss()
        }

        tvCancel.onClick {
            dismiss()
        }

        // Touches outside the dialog do not dismiss it, so the buttons are the intended way to
        // close it.
        setCanceledOnTouchOutside(false)

        val picker = TimePicker(activity, TimePicker.HOUR_24)
        picker.setUseWeight(false)
        picker.setTextPadding(ConvertUtils.toPx(context, 15f))
        /**
         * 允许循环滚动
         */
        picker.setCycleDisable(false)
        // Together with HOUR_24, this covers the whole day, from 00:00 to 23:59.
        picker.setRangeStart(0, 0) //00:00
        picker.setRangeEnd(23, 59) //23:59
        picker.setLabel(resStr(context, R.string.hr_time),resStr(context, R.string.minute))

        val hr = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val minu = Calendar.getInstance().get(Calendar.MINUTE)
        // Zero-pads the current time. An hour of 9 becomes "09" and 14 stays "14"; minutes are
        // handled the same way.
        hour = if (hr >= 10) hr.toString() else "0$hr"
        minute = if (minu >= 10) minu.toString() else "0$minu"

        // The starting time is reported with index 0, so the caller already has values even if the
        // wheels are never moved.
        onHourResult?.invoke(0,hour)
        onMinuteResult?.invoke(0,minute)

        picker.setSelectedItem(hr, minu)
        picker.setTopLineVisible(false)

        picker.textColor = activity.resources.getColor(R.color.text_color_333333)
        picker.labelTextColor = activity.resources.getColor(R.color.text_color_333333)
        picker.lineColor = activity.resources.getColor(R.color.colorPrimary)

        picker.setOnWheelListener(object : TimePicker.OnWheelListener {
            // The parameter hour here shadows the field of the same name, so the hour and minute
            // fields keep the starting time. The wheeled value only reaches the caller through the
            // callbacks.
            override fun onHourWheeled(index: Int, hour: String) {
                println("onHourWheeled  hour=$hour")
                onHourResult?.invoke(index,hour)
            }
            override fun onMinuteWheeled(index: Int, minute: String) {
                println("onMinuteWheeled  minute=$minute")
                onMinuteResult?.invoke(index,minute)
            }
        })

        // The picker has no window of its own. Its content view is placed inside the dialog's
        // llTimeContent container.
        findViewById<LinearLayout>(R.id.llTimeContent).addView(picker.contentView)
    }


    fun setTimePickerTitle(title:String){
        timeTitle = title
    }

    fun onHourResultFun(onHour: (Int, String)-> Unit){
        onHourResult = onHour
    }

    fun onMinuteResultFun(onMinute: (Int, String)-> Unit){
        onMinuteResult = onMinute
    }

    fun onConfirmResultFun(onConfirm: () -> Unit){
        onConfirmResult = onConfirm
    }
}
