package com.torsavan.provider.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.torsavan.provider.R

/**
 * Every item, cancel included, is handed to onClickListener; the caller decides what each does
 * and when to dismiss.
 */
class SharePopupWindow(context: Context, onClickListener: View.OnClickListener) :
    PopupWindow(
        LayoutInflater.from(context).inflate(R.layout.popup_share, null),
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
    ) {

    init {
        // A background is needed for outside touches to dismiss the popup; the transparent color
        // keeps the layout's own look.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        // Every id must exist in popup_share, or findViewById returns null and this call fails.
        for (id in intArrayOf(R.id.ll_wechat, R.id.ll_friend_round, R.id.ll_QQ, R.id.ll_QQ_room, R.id.ll_save_pic, R.id.bt_cancel)) {
            contentView.findViewById<View>(id).setOnClickListener(onClickListener)
        }
    }
}
