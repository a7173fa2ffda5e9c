/*
 * Shows a centered dialog with the contact name and phone strings passed in by the caller, plus
 * cancel and confirm buttons. Both buttons dismiss the dialog, and confirm then calls the listener
 * registered through setOnClickListener, if one was set before the tap. Touching outside and the
 * back key do nothing, so the user can close it only with the two buttons.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.ui.dialog.BaseDialog

import com.torsavan.provider.R

class MerchantContactDIalog(
    context: Context,
    var tvContactNameStr: String,
    var tvContactTellStr: String,
) :
    BaseDialog(context, R.style.CustomDialog) {

    private lateinit var tvContactName: TextView
    private lateinit var tvContactTell: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    /**
     * Stays null until setOnClickListener is called, and confirm then only closes the dialog.
     */
    private var onClickListener: OnClickListener? = null
    override fun initDialogLayout() = R.layout.contact_info

    override fun initView() {
        initLocation(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        tvContactName = findViewById(R.id.tvContactName)
        tvContactTell = findViewById(R.id.tvContactTell)

        // The strings are copied into the views once here, so changing tvContactNameStr or
        // tvContactTellStr after initView does not update the text.
        tvContactName.text = tvContactNameStr
        tvContactTell.text = tvContactTellStr

        tvCancel = findViewById(R.id.tvCancel)
        tvConfirm = findViewById(R.id.tvConfirm)

        tvConfirm.setOnClickListener(object :  View.OnClickListener{
            override fun onClick(v: View?) {
                // Dismissing comes first, so the confirm callback runs with the dialog already
                // closed.
                dismiss()
                if (onClickListener != null) {
                    onClickListener!!.onConfirmClick()
                }
            }
        })

        tvCancel.setOnClickListener(object :  View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })

    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun onBackPressed() {
        // The back key does not close this dialog
    }
}
