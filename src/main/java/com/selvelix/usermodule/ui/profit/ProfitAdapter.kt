/*
 * Binds each Profit entry to one list row. The holder's chained setText calls copy the entry's
 * date, total amount and four breakdown figures (self return, share, level-up and event) into the
 * row's text views.
 */
package com.selvelix.usermodule.ui.profit

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelix.usermodule.R
import com.selvelix.usermodule.common.MyListAdapter
import com.selvelix.usermodule.ui.profit.entity.Profit

class ProfitAdapter : MyListAdapter<Profit>(R.layout.profit_list_item) {

    override fun convert(holder: BaseViewHolder, item: Profit) {
        holder.setText(R.id.tv_date, item.date)
            .setText(R.id.tv_profit_amount, item.profit)
            .setText(R.id.figure_self_return_money, item.selfReturnMoney)
            .setText(R.id.figure_share_present, item.sharePresent)
            .setText(R.id.figure_level_up_present, item.levelUpPresent)
            .setText(R.id.figure_event_present, item.eventPresent)
    }
}
