/*
 * Fills each score_list_item row from a ScoreItem: the time goes in as given, the score gets a
 * leading plus sign (5 shows as +5), and the order number and goods name are placed into string
 * resources through formatString.
 */
package com.selvelix.usermodule.ui.score

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelix.usermodule.R
import com.selvelix.usermodule.common.MyListAdapter

class ScoreAdapter : MyListAdapter<ScoreItem>(R.layout.score_list_item) {

    override fun convert(holder: BaseViewHolder, item: ScoreItem) {
        holder.setText(R.id.tv_time, item.time)
                .setText(R.id.tv_score,"+"+item.score)
                .setText(R.id.tv_order_num, formatString(R.string.order_number_scorefragment_listitem,item.orderNum))
                .setText(R.id.tv_goods_name, formatString(R.string.goods_name_scorefragment_listitem,item.goodsName))
    }

}
