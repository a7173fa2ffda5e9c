/*
 * Shows one order's details: the order number is read from the launching Intent, initView sends it
 * to OrderDetailPresenter, and the presenter hands the loaded OrderDetailBeen back through
 * orderDetailV to fill the screen. initView passes whatever orderNo holds when it runs, so if
 * initIntentData has not yet set it, the empty default is sent. orderDetailV fills fixed views for
 * status, receiver, goods and points. It then builds the price and payment rows from one item
 * layout and appends them to ll_Order_detail_content.
 */
package com.xd.mallmodel.ui.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import client.torsavan_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.OrderDetailBeen
import com.xd.mallmodel.mvp.orderdetail.OrderDetailPresenter
import com.xd.mallmodel.mvp.orderdetail.OrderDetailView
import com.torsavan.provider.util.PictureUtil
import com.torsavan.provider.util.SystemUtils
import kotlinx.android.synthetic.main.fragment_order_detail.*

class OrderDetailFragment : BaseMvpActivity<OrderDetailView, OrderDetailPresenter>(), OrderDetailView {
    // Stays as the empty default unless the Intent carries an "orderNo" extra.
    private var orderNo: String? =""
    override fun initLayoutView(): Int {
        return R.layout.fragment_order_detail
    }

    override fun initView() {
        // Copies whatever text tv_order_expressNum holds at tap time. orderDetailV only fills it
        // with the express number when that number is non-empty, so before then the copied text
        // comes from the layout.
        iv_copy.setOnClickListener {
            val num = tv_order_expressNum.text.toString()
            SystemUtils.copyString(this, num.trim())
            // The toast says the order number was copied to the clipboard.
            ToastUtil.Toast_ShortUtil(this,"订单号已复制到剪切板")
        }
        // A null orderNo is sent as an empty string, so the presenter always receives a non-null
        // value.
        presenter.orderDetailP(this, orderNo ?: "")
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("orderNo")) {
            orderNo = intent.getStringExtra("orderNo")
        }
    }

    override fun createPresenter(): OrderDetailPresenter {
        return OrderDetailPresenter()
    }


    // Rows are appended to ll_Order_detail_content and never removed, so each call adds another
    // full set of discount, fee, total, payment type and payment time rows.
    override fun orderDetailV(orderDetailBeen: OrderDetailBeen) {
        // An order awaiting shipment shows the title with the ready icon and hides the whole
        // express block. Every other status shows the express block.
        if (orderDetailBeen.orderStatus == "待发货") {
            tv_order_detail_status_title.text = orderDetailBeen.orderStatus
            iv_order_ready.visibility = View.VISIBLE
            tv_order_detail_status_title.visibility = View.VISIBLE
            ll_express_info.visibility = View.GONE
        } else {
            // For the shipped status, tv_order_detail_status is hidden, but the next lines still
            // set its text.
            if (orderDetailBeen.orderStatus == "已发货") {
                tv_order_detail_status.visibility = View.GONE
            }
            iv_order_ready.visibility = View.GONE
            tv_order_detail_status.text = orderDetailBeen.orderStatus
            tv_order_detail_status_title.visibility = View.GONE
            ll_express_info.visibility = View.VISIBLE
            // With no express number, only the number row is hidden, while the surrounding express
            // block stays visible.
            if (orderDetailBeen.expressInfo?.expressNumber.isNullOrEmpty()) {
                ll_express.visibility = View.GONE
            } else {
                tv_order_expressNum.text = orderDetailBeen.expressInfo?.expressNumber.toString()
            }
        }
        tv_order_detail_deliver_name.text = orderDetailBeen.deliveredInfo?.receiverName
        tv_order_detail_deliver_mobile.text = orderDetailBeen.deliveredInfo?.receiverMobile
        tv_order_detail_deliver_address.text = orderDetailBeen.deliveredInfo?.receiverAddress
        tv_order_detail_no.text = "订单编号：" + orderDetailBeen.orderNo
        PictureUtil.load10Round(niv_order_detail,orderDetailBeen.goodsInfo?.goodImage,this)
        tv_order_detail_goods_name.text = orderDetailBeen.goodsInfo?.goodsName
        // Kotlin turns a null spec or specValue into the text "null" in this concatenation. For
        // example, specValue "Red" with goodsCount 2 gives "Red  数量：2".
        tv_order_detail_goods_spec.text = orderDetailBeen.goodsInfo?.spec?.specValue + "  数量：" + orderDetailBeen.goodsInfo?.goodsCount
        tv_order_detail_goods_money.text = "商品总价：¥" + orderDetailBeen.goodsMoney
        // Each row is inflated with no parent, so addView places it with the container's default
        // layout params.
        val discountView = LayoutInflater.from(this).inflate(R.layout.item_order_detai_content, null)
        val tv_order_content_title = discountView.findViewById<TextView>(R.id.tv_order_content_title)
        tv_order_content_title.text = "优惠券"
        val tv_order_content_value = discountView.findViewById<TextView>(R.id.tv_order_content_value)
        // The discount row is always added, even when discountMoney is zero, and it is prefixed
        // with a minus sign.
        tv_order_content_value.text = "-¥" + orderDetailBeen.discountMoney
        discountView.findViewById<TextView>(R.id.tv_order_content_value).setTextColor(resources.getColor(R.color.color_ed2860))
        ll_Order_detail_content.addView(discountView)
        // A missing or zero delivery fee is shown as free shipping
        if (!orderDetailBeen.expressInfo?.deliverMoney.isNullOrEmpty()) {
            // Only the exact strings "0", "0.0" and "0.00" count as zero. A value such as "0.000"
            // falls into this branch and is shown as a fee.
            if (orderDetailBeen.expressInfo?.deliverMoney != "0" && orderDetailBeen.expressInfo?.deliverMoney != "0.0" && orderDetailBeen.expressInfo?.deliverMoney != "0.00") {
                val deliverMoneyView = LayoutInflater.from(this).inflate(R.layout.item_order_detai_content, null)
                val tv_deliverMoney_title = deliverMoneyView.findViewById<TextView>(R.id.tv_order_content_title)
                tv_deliverMoney_title.text = "运费"
                deliverMoneyView.findViewById<TextView>(R.id.tv_order_content_value).setTextColor(resources.getColor(R.color.text_color_333333))
                val tv_deliverMoney_value = deliverMoneyView.findViewById<TextView>(R.id.tv_order_content_value)
                // Unlike the other money rows, the fee is shown without a ¥ prefix.
                tv_deliverMoney_value.text = orderDetailBeen.expressInfo?.deliverMoney.toString()
                ll_Order_detail_content.addView(deliverMoneyView)
            } else {
                val deliverMoneyView = LayoutInflater.from(this).inflate(R.layout.item_order_detai_content, null)
                val tv_deliverMoney_title = deliverMoneyView.findViewById<TextView>(R.id.tv_order_content_title)
                tv_deliverMoney_title.text = "运费"
                deliverMoneyView.findViewById<TextView>(R.id.tv_order_content_value).setTextColor(resources.getColor(R.color.text_color_333333))
                val tv_deliverMoney_value = deliverMoneyView.findViewById<TextView>(R.id.tv_order_content_value)
                tv_deliverMoney_value.text = "包邮"
                ll_Order_detail_content.addView(deliverMoneyView)
            }
        } else {
            val deliverMoneyView = LayoutInflater.from(this).inflate(R.layout.item_order_detai_content, null)
            val tv_deliverMoney_title = deliverMoneyView.findViewById<TextView>(R.id.tv_order_content_title)
            tv_deliverMoney_title.text = "运费"
            deliverMoneyView.findViewById<TextView>(R.id.tv_order_content_value).setTextColor(resources.getColor(R.color.text_color_333333))
            val tv_deliverMoney_value = deliverMoneyView.findViewById<TextView>(R.id.tv_order_content_value)
            tv_deliverMoney_value.text = "包邮"
            ll_Order_detail_content.addView(deliverMoneyView)
        }
        // The total shows payMoney as received and is not computed from goodsMoney, discount and
        // fee.
        val payMoneyView = LayoutInflater.from(this).inflate(R.layout.item_order_detai_content, null)
        val tv_payMoney_title = payMoneyView.findViewById<TextView>(R.id.tv_order_content_title)
        tv_payMoney_title.text = "合计"
        payMoneyView.findViewById<TextView>(R.id.tv_order_content_value).setTextColor(resources.getColor(R.color.color_ed2860))
        val tv_payMoney_value = payMoneyView.findViewById<TextView>(R.id.tv_order_content_value)
        tv_payMoney_value.text = "¥" + orderDetailBeen.payMoney
        ll_Order_detail_content.addView(payMoneyView)
        val payTypeView = LayoutInflater.from(this).inflate(R.layout.item_order_detai_content, null)
        val tv_payType_title = payTypeView.findViewById<TextView>(R.id.tv_order_content_title)
        tv_payType_title.text = "支付方式"
        payTypeView.findViewById<TextView>(R.id.tv_order_content_value).setTextColor(resources.getColor(R.color.text_color_333333))
        val tv_payType_value = payTypeView.findViewById<TextView>(R.id.tv_order_content_value)
        tv_payType_value.text = orderDetailBeen.payType.toString()
        ll_Order_detail_content.addView(payTypeView)
        val payDateView = LayoutInflater.from(this).inflate(R.layout.item_order_detai_content, null)
        val tv_payDate_title = payDateView.findViewById<TextView>(R.id.tv_order_content_title)
        tv_payDate_title.text = "支付时间"
        payDateView.findViewById<TextView>(R.id.tv_order_content_value).setTextColor(resources.getColor(R.color.text_color_333333))
        // A null or empty payment time shows "--" instead.
        if (orderDetailBeen.payDate.isNullOrEmpty()) {
            val tv_payDate_value = payDateView.findViewById<TextView>(R.id.tv_order_content_value)
            tv_payDate_value.text = "--"
        } else {
            val tv_payDate_value = payDateView.findViewById<TextView>(R.id.tv_order_content_value)
            tv_payDate_value.text = orderDetailBeen.payDate.toString()
        }
        ll_Order_detail_content.addView(payDateView)
        // Points are suffixed with 分 and the cash value with 元.
        tv_order_detail_score.text = orderDetailBeen.givePoint.toString()+"分"
        tv_order_detail_back.text = orderDetailBeen.cashValue.toString()+"元"
        // Only these three settlement descriptions change the text color. Any other value keeps
        // the color the view already has.
        when (orderDetailBeen.settleStatusDesc) {
            "待结算" -> tv_order_settle_status.setTextColor(resources.getColor(R.color.color_ed2860))
            "已结算" -> tv_order_settle_status.setTextColor(resources.getColor(R.color.text_color_333333))
            "已退减" -> tv_order_settle_status.setTextColor(resources.getColor(R.color.color_ff9727))
        }
        // The description is wrapped in full-width parentheses. A null description is printed as
        // "null" inside them.
        tv_order_settle_status.text = "（" + orderDetailBeen.settleStatusDesc + "）"
    }

}
