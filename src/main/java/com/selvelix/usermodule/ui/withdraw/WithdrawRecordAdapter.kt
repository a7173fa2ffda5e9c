/*
 * Binds each withdrawal record to a list row. It formats the order number, method, amount and time
 * through string resources, then prints the net amount and the commission rate. Last, it styles
 * the status label and the net amount by state. The net-amount styling runs after that field's
 * text is set, so for a pending entry the amount gets replaced.
 */
package com.selvelix.usermodule.ui.withdraw

import android.view.View
import android.widget.TextView

import client.torsavan_overseas.base.util.DateUtils

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelix.usermodule.R
import com.selvelix.usermodule.common.MyListAdapter
import com.selvelix.usermodule.ui.withdraw.WithdrawRecord.WithdrawState

class WithdrawRecordAdapter :
  MyListAdapter<WithdrawRecord>(R.layout.withdraw_record_fragment_list_item) {
  override fun convert(holder: BaseViewHolder, item: WithdrawRecord) {
    // Sets the status label's text to the state description and colours it.
    showState(
      holder.getView(R.id.tv_state),
      item.status
    )
    // Chains all the text fields; the commission value is shown as stored plus a percent sign, so
    // 0.5 reads (手续费0.5%).
    holder
      .setText(
        R.id.tv_order_num,
        formatString(R.string.withdrawrecordfragment_list_elem_order_num, item.orderNumber)
      )
      .setText(
        R.id.tv_withdraw_way,
        formatString(R.string.withdrawrecordfragment_list_elem_withdraw_way, item.withdrawWay)
      )
      .setText(
        R.id.tv_withdraw_amount,
        formatString(R.string.withdrawrecordfragment_list_elem_withdraw_amount, item.amount.toString())
      )
      .setText(
        R.id.tv_withdraw_time,
        formatString(
          R.string.withdrawrecordfragment_list_elem_withdraw_time,
          DateUtils.format(item.withdrawTime, "yyyy/MM/dd   HH:mm")
        )
      )
      .setText(R.id.tv_real_amount, "￥" + item.realAmount)
      .setText(
        R.id.tv_commission, "(手续费" + item.commission + "%)"
      )

    // This must come after the text setup above: for a pending record it overwrites the ￥ amount
    // with --, and for a failed one it hides the field.
    showState(
      holder.getView(R.id.tv_real_amount),
      item.status
    )
  }

  /**
   * Serves both styled views; the view id decides whether text is replaced or visibility changed,
   * and every state sets a colour.
   */
  private fun showState(view: TextView, status: WithdrawState) {
    if (view.id == R.id.tv_state) {
      view.text = status.description
    }
    when (status) {
      WithdrawState.SUCCESS -> {
        view.setTextColor(context.resources.getColor(R.color.black333333))
        if (view.id == R.id.tv_real_amount) {
          view.visibility = View.VISIBLE
        }
      }
      WithdrawState.FAIL -> {
        view.setTextColor(context.resources.getColor(R.color.grayAAAAAA))
        if (view.id == R.id.tv_real_amount) {
          view.visibility = View.GONE
        }
      }
      WithdrawState.EXECUTING -> {
        view.setTextColor(context.resources.getColor(R.color.colorPrimary))
        if (view.id == R.id.tv_real_amount) {
          view.visibility = View.VISIBLE
          view.text = "--"
        }
      }
    }
    view.setTextColor(
      when (status) {
        WithdrawState.SUCCESS -> context.resources.getColor(R.color.black333333)
        WithdrawState.FAIL -> context.resources.getColor(R.color.grayAAAAAA)
        WithdrawState.EXECUTING -> context.resources.getColor(R.color.colorPrimary)
      }
    )
  }
}
