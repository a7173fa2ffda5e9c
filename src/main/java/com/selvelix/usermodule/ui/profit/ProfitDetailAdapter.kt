/*
 * Fills one row of the profit_detail_list_item layout for each ProfitDetail, copying seven of its
 * fields into text views.
 */
package com.selvelix.usermodule.ui.profit

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelix.usermodule.R
import com.selvelix.usermodule.common.MyListAdapter
import com.selvelix.usermodule.ui.profit.entity.ProfitDetail

class ProfitDetailAdapter : MyListAdapter<ProfitDetail>(R.layout.profit_detail_list_item) {

    /**
     * Every text view in the row is set on each call.
     */
    override fun convert(holder: BaseViewHolder, item: ProfitDetail) {
        // platformSource goes into tv_type, while tv_platform takes the separate platform field.
        holder.setText(R.id.tv_type, item.platformSource)
            .setText(R.id.tv_date, item.date)
            .setText(R.id.tv_goods_name, item.goodsName)
            .setText(R.id.tv_profit, item.profit)
            .setText(R.id.tv_order_number, item.orderNumber)
            .setText(R.id.tv_buyer, item.buyer)
            .setText(R.id.tv_platform, item.platform)
    }

}
