/*
 * Builds a message dialog from a mutable Builder: callers set the Builder's fields, call build(),
 * and onCreate reads those fields to fill the app_dialog layout's title, content, optional image,
 * buttons and optional edit field. A button click runs that button's Builder callback with the
 * clicked TextView and the dialog, then dismisses the dialog if the shared or per-button
 * auto-dismiss flag is set. Fields are read when onCreate runs, so Builder changes made afterwards
 * don't reach views already set up.
 */
package com.selvelix.usermodule.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.selvelix.usermodule.R
import com.selvelix.usermodule.widget.Divider

/**
 * The no-argument constructor is private, so every instance comes through the secondary
 * constructor, which sets builder before onCreate reads it.
 */
class AppDialog private constructor(context: Context): AppCompatDialog(context) {

    lateinit var builder: Builder

    constructor(context: Context, builder: Builder): this(context) {
        this.builder = builder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_dialog)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // outSideClickCancelable defaults to true, so a touch outside closes the dialog unless the
        // caller turns it off.
        setCanceledOnTouchOutside(builder.outSideClickCancelable)

        findViewById<TextView>(R.id.title)!!.text = builder.title
        findViewById<TextView>(R.id.content)!!.text = builder.content
        // An image of 0 means no image: the ImageView keeps its layout visibility, and only a
        // nonzero resource id makes it visible.
        if(builder.image != 0) {
            findViewById<ImageView>(R.id.image)!!.apply {
                visibility = View.VISIBLE
                setImageResource(builder.image)
            }
        }
        findViewById<TextView>(R.id.btn_positive)!!.apply {
            text = builder.positiveText
        }
        // 0 leaves the layout's colour in place, which also covers a request for fully transparent
        // black, whose value is 0 too.
        if(builder.positiveTextColor != 0) {
            findViewById<TextView>(R.id.btn_positive)!!.apply {
                setTextColor(builder.positiveTextColor)
            }
        }
        findViewById<TextView>(R.id.btn_positive)!!.apply {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    // The callback runs before any dismiss, so it can still reach the dialog's
                    // views. The cast holds because this listener is only attached to the
                    // TextView.
                    builder.positiveAction?.invoke(view as TextView, this@AppDialog)
                    // Either the shared flag or this button's own flag closes the dialog; with
                    // both false, the callback has to call dismiss itself.
                    if(builder.clickAutoDismiss || builder.positiveClickAutoDismiss) {
                        dismiss()
                    }
                }
            })
        }
        // The negative button and its divider become visible only for non-empty text; null or
        // empty text leaves only the positive button.
        if(builder.negativeText?.isNotEmpty() == true) {
            findViewById<TextView>(R.id.btn_negative)!!.visibility = View.VISIBLE
            findViewById<Divider>(R.id.divider_button)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_negative)!!.text = builder.negativeText
            if(builder.negativeTextColor != 0) {
                findViewById<TextView>(R.id.btn_negative)!!.setTextColor(builder.negativeTextColor)
            }
            findViewById<TextView>(R.id.btn_negative)!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    builder.negativeAction?.invoke(view as TextView, this@AppDialog)
                    if(builder.clickAutoDismiss || builder.negativeClickAutoDismiss) {
                        dismiss()
                    }
                }
            })
        }
        // The edit field stays hidden unless the caller enables it.
        if(builder.enableEditText) {
            findViewById<EditText>(R.id.editText)!!.apply {
                visibility = View.VISIBLE
            }
        }

    }

    class Builder(val context: Context) {
        var title: String? = null
        var content: String? = null
        var positiveText: String? = null
        var image: Int = 0
        var enableEditText: Boolean = false
        var negativeText: String? = null
        /**
         * Applies to both buttons; the per-button flags below add auto-dismiss for one button
         * only.
         */
        var clickAutoDismiss: Boolean = false
        var positiveClickAutoDismiss: Boolean = false
        var negativeClickAutoDismiss: Boolean = false
        var outSideClickCancelable = true
        /**
         * Both callbacks receive the clicked button view and the dialog, so they can read views or
         * dismiss it.
         */
        var positiveAction: ((TextView, AppDialog) -> Unit)? = null
        var negativeAction: ((TextView, AppDialog) -> Unit)? = null
        var negativeTextColor: Int = 0
        var positiveTextColor: Int = 0
        // Setter forms the callers use inside apply {}
        @JvmName("title") fun setTitle(v: String?) { title = v }
        @JvmName("content") fun setContent(v: String?) { content = v }
        @JvmName("positiveText") fun setPositiveText(v: String?) { positiveText = v }
        @JvmName("negativeText") fun setNegativeText(v: String?) { negativeText = v }
        @JvmName("enableEditText") fun setEnableEditText(v: Boolean) { enableEditText = v }
        @JvmName("clickAutoDismiss") fun setClickAutoDismiss(v: Boolean) { clickAutoDismiss = v }
        @JvmName("positiveClickAutoDismiss") fun setPositiveClickAutoDismiss(v: Boolean) { positiveClickAutoDismiss = v }
        @JvmName("outSideClickCancelable") fun setOutSideClickCancelable(v: Boolean) { outSideClickCancelable = v }
        @JvmName("positiveAction") fun setPositiveAction(v: (TextView, AppDialog) -> Unit) { positiveAction = v }
        @JvmName("negativeAction") fun setNegativeAction(v: (TextView, AppDialog) -> Unit) { negativeAction = v }
        @JvmName("positiveTextColor") fun setPositiveTextColor(v: Int) { positiveTextColor = v }
        @JvmName("negativeTextColor") fun setNegativeTextColor(v: Int) { negativeTextColor = v }

        /**
         * Each call returns a new dialog that shares this Builder, so several dialogs built from
         * it read the same fields.
         */
        fun build(): AppDialog {
            return AppDialog(context, this)
        }
    }

}
