/*
 * Binds one self-run order per row: number, status, prices, paid amount, cash-back and points,
 * order time, express number and goods image. The layout defaults to item_order_owner_list, and a
 * caller may pass another with the same view ids.
 */
package com.xd.mallmodel.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.OrderOwnerBeen
import com.torsavan.provider.util.PictureUtil

/**
 * 我的订单列表（自营）
 */
class OrderListAdapter(res: Int = R.layout.item_order_owner_list) : BaseQuickAdapter<OrderOwnerBeen, BaseViewHolder>(res, null) {
    override fun convert(holder: BaseViewHolder, item: OrderOwnerBeen) {
        holder.setText(R.id.tv_item_order_owner_no, "订单编号：${item.orderNo}")
        // Null parts show as empty: orderStatus "已完成" with a null settledStatusDesc gives "已完成 ".
        holder.setText(R.id.tv_item_order_owner_status, "${item.orderStatus ?: ""} ${item.settledStatusDesc ?: ""}")
        holder.setText(R.id.tv_item_order_owner_price, "单价 ¥${item.goodsPrice}  会员价 ¥${item.vipPrice}")
        holder.setText(R.id.tv_item_order_owner_pay, "实付：¥${item.payMoney}")
        holder.setText(R.id.tv_item_order_owner_back, "返现：${item.cashValue}  积分：${item.givePoint}")
        holder.setText(R.id.tv_item_order_owner_time, "下单时间：${item.payDate}")
        holder.setText(R.id.tv_item_order_owner_express, "快递单号：${item.expressNumber}")
        // The text is set first, but the row is hidden when there is no express number.
        holder.setGone(R.id.tv_item_order_owner_express, item.expressNumber.isNullOrEmpty())
        PictureUtil.load10Round(holder.getView(R.id.iv_item_order_owner_img), item.goodsImage, context)
    }
}
