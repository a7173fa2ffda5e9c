/*
 * An order-confirmation screen. On each start it asks the presenter for the order summary and the
 * list of payment channels. It fills the address, product and price views from the replies and
 * lets the user pick one channel. The pay button sends a unified-order request, and its reply goes
 * to Alipay on a worker thread or to WeChat through WXUtil. Alipay results come back through
 * mHandler on the main thread, and PayResultBus events arrive on the main thread; both end in
 * payResultRouter's dialog.
 */
package com.xd.mallmodel.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import client.torsavan_overseas.base.ext.isNotNullOrEmpty
import client.torsavan_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alipay.sdk.app.PayTask
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.AlipayPreCreateResponse
import com.xd.mallmodel.been.json.OrderConfirmBeen
import com.xd.mallmodel.been.json.OrderUnifiedBeen
import com.xd.mallmodel.mvp.makesureorder.MakeSureOrderPresenter
import com.xd.mallmodel.mvp.makesureorder.MakeSureOrderView
import com.xd.mallmodel.ui.adapter.PayChannelAdapter
import com.xd.mallmodel.util.PayResult
import com.torsavan.provider.been.bus.PayResultBus
import com.torsavan.provider.been.http.OrderConfirmOrderHttpBeen
import com.torsavan.provider.been.http.OrderUnifiedOrderHttp
import com.torsavan.provider.been.json.PayChannelBeen
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.PictureUtil
import com.torsavan.provider.util.SystemUtils
import com.torsavan.provider.util.WXUtil

import kotlinx.android.synthetic.main.fragment_make_sure_order.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * An activity built on BaseMvpActivity that also acts as the presenter's view, so the presenter's
 * replies arrive as the overridden ...V callbacks below.
 */
class MakeSureOrderFragment :
    BaseMvpActivity<MakeSureOrderView, MakeSureOrderPresenter>(),
    MakeSureOrderView {
    /**
     * Assigned only in orderConfirmOrderV; the address row and pay button do nothing before the
     * confirm response arrives.
     */
    private lateinit var orderInfo: OrderConfirmBeen
    /**
     * Created in initView, and payChannelListV writes to it, so initView must run before the
     * channel list arrives.
     */
    private lateinit var payChannelAdapter: PayChannelAdapter
    /**
     * Assigned only by payChannelListV when the list is non-empty, or by a tap on a channel row;
     * the pay button does nothing until then.
     */
    private lateinit var curPayChannelBeen: PayChannelBeen
    /**
     * Set from the intent in initIntentData and sent unchanged in the confirm request on every
     * onStart.
     */
    var goodsId: String? = null
    var specIds: List<String>? = null
    var goodsCount: String? = null

    override fun initLayoutView(): Int {
        return R.layout.fragment_make_sure_order
    }

    /**
     * All three address views start hidden, then ll_order_address is shown as a placeholder until
     * orderConfirmV picks the real style.
     */
    override fun initView() {
        ll_add_order_address.visibility = View.GONE
        ll_order_address.visibility = View.GONE
        iv_edit_address.visibility = View.GONE

        ll_add_order_address.setOnClickListener {
            ARouter.getInstance().build("/mall/EditAddressFragment").navigation()
        }

        ll_order_address.visibility = View.VISIBLE
        ll_order_address.setOnClickListener {
            if (!::orderInfo.isInitialized) return@setOnClickListener
            ARouter.getInstance().build("/mall/EditAddressFragment")
                .withString("addressId", orderInfo.address?.id).navigation()
        }

        btn_make_sure_pay.setOnClickListener {
            // Both lateinit fields must be set, which needs the confirm reply and a chosen
            // channel; otherwise the tap is ignored.
            if (!::orderInfo.isInitialized || !::curPayChannelBeen.isInitialized) return@setOnClickListener

            // An order is only sent when the address has a non-empty id, so in the greyed "add
            // address" state a tap does nothing. String templates turn a null field into the text
            // "null".
            if (orderInfo.address != null && orderInfo.address?.id.isNotNullOrEmpty()) {
                presenter.orderUnifiedOrderHttpP(
                    this, OrderUnifiedOrderHttp(
                        goodsId = "${orderInfo.goodsId}",
                        addressId = "${orderInfo.address?.id}",
                        type = "2",
                        payType = "${curPayChannelBeen.id}",
                        goodsSpecIds = specIds,
                        goodNumber = "${orderInfo.goodsCount}"
                    )
                )
            }

        }



        //配置支付方式列表
        rvPaymentMethod.layoutManager = LinearLayoutManager(this)
        payChannelAdapter = PayChannelAdapter()
        rvPaymentMethod.adapter = payChannelAdapter
        // Single selection: every item's choiceStatus is cleared, then the tapped one is set, and
        // a full refresh redraws all rows.
        payChannelAdapter.setOnItemClickListener { adapter, view, position ->
            curPayChannelBeen = adapter.data[position] as PayChannelBeen
            adapter.data.forEach {
                (it as PayChannelBeen).choiceStatus = false
            }
            curPayChannelBeen.choiceStatus = true
            adapter.notifyDataSetChanged()
        }
        // The toast shows when hasCoupon is false. That includes a missing intent extra, since
        // both the field and getBooleanExtra default to false; a null value skips the block.
        hasCoupon?.let {
            if (!it) {
                val toast = Toast.makeText(this, "已自动为您领取优惠券", Toast.LENGTH_SHORT)
                toast.show()}
        }
    }
    var hasCoupon:Boolean ? = false
    /**
     * Both requests are re-sent each time the screen becomes visible again, so an address edited
     * in EditAddressFragment is reloaded on return.
     */
    override fun onStart() {
        super.onStart()

        presenter.orderConfirmOrderP(
            this, OrderConfirmOrderHttpBeen(
                goodsId = goodsId,
                specIds = specIds,
                goodsCount = goodsCount
            )
        )
        presenter.payChannelListP(this, "2")
    }

    override fun initIntentData(intent: Intent) {
        goodsId = intent.getStringExtra("goodsId")
        specIds = JSON.parseArray(intent.getStringExtra("specIds"), String::class.java)
        goodsCount = intent.getStringExtra("goodsCount")
        hasCoupon= intent.getBooleanExtra("hasCoupon",false)
    }

    override fun createPresenter(): MakeSureOrderPresenter {
        return MakeSureOrderPresenter()
    }

    /**
     * A missing address or one with a blank id switches to the add-address layout; otherwise the
     * receiver fields are shown.
     */
    override fun orderConfirmOrderV(orderConfirmBeen: OrderConfirmBeen) {
        orderInfo = orderConfirmBeen
        if (orderConfirmBeen.address == null || !orderConfirmBeen.address?.id.isNotNullOrEmpty()) {
            makeAddressStyleDis()
        } else {
            makeAddressStyleAble()
            tv_make_sure_address_name.text = orderConfirmBeen.address?.receiverName
            tv_make_sure_address_des.text = orderConfirmBeen.address?.receiverAddress
            tv_make_sure_address_mobile.text = orderConfirmBeen.address?.receiverMobile
        }

        PictureUtil.load10Round(
            iv_make_sure_product_img,
            orderConfirmBeen.goodsImage,
            this
        )
        tv_make_sure_product_name.text = orderConfirmBeen.goodsName
        tv_make_sure_product_specValue.text = "${orderConfirmBeen.specName}"
        tv_make_sure_product_count.text =
            "数量：" + "${orderConfirmBeen.goodsCount}"
        tv_make_sure_product_price.text =
            "¥${orderConfirmBeen.specPrice}"
        tv_make_sure_product_total.text =
            "¥${orderConfirmBeen.totalMoney}"
        tv_make_sure_product_coupon.text =
            "-¥${orderConfirmBeen.couponMoney}"
        // Compared as strings, so only an empty value, "0.0" or "0.00" counts as free shipping;
        // for example, "5.00" is shown as it is.
        if (orderConfirmBeen.shoppingMoney.isNullOrEmpty() || orderConfirmBeen.shoppingMoney == "0.0" || orderConfirmBeen.shoppingMoney == "0.00") {
            tv_make_sure_product_shopping.text = "包邮"
        } else
            tv_make_sure_product_shopping.text = "${orderConfirmBeen.shoppingMoney}"
        tv_make_sure_product_real.text ="¥${orderConfirmBeen.payMoney}"
        tv_make_sure_product_group.text = "注：该商品返现${orderConfirmBeen.cashValue}元，下单后立返（级别越高返利越多）"

        tv_make_sure_order_payMoney.text = "${orderConfirmBeen.payMoney}"

    }

    /**
     * Greys the pay button only by colour; it stays clickable, and the address check in its click
     * handler is what stops ordering.
     */
    private fun makeAddressStyleDis() {
        ll_add_order_address.visibility = View.VISIBLE
        ll_order_address.visibility = View.GONE
        iv_edit_address.visibility = View.VISIBLE
        btn_make_sure_pay.setTextColor(resources.getColor(R.color.text_color_AAAAAA))
        btn_make_sure_pay.background = resources.getDrawable(R.color.color_dfdfdf)
    }

    private fun makeAddressStyleAble() {
        ll_add_order_address.visibility = View.GONE
        ll_order_address.visibility = View.VISIBLE
        iv_edit_address.visibility = View.GONE
        btn_make_sure_pay.setTextColor(resources.getColor(R.color.white_ff))
        btn_make_sure_pay.background = resources.getDrawable(R.color.color_ed2860)
    }

    /**
     * The first channel is preselected. An empty list leaves curPayChannelBeen unset, so the pay
     * button stays inert until a channel exists.
     */
    override fun payChannelListV(payChannelList: MutableList<PayChannelBeen>) {
        if (payChannelList.size > 0) {
            payChannelList[0].choiceStatus = true
            curPayChannelBeen = payChannelList[0]
        }
        payChannelAdapter.setNewInstance(payChannelList)
        payChannelAdapter.notifyDataSetChanged()
    }

    override fun orderUnifiedOrderV(orderUnifiedBeen: OrderUnifiedBeen) {
        // Dispatches on the channel picked at pay time: id "1" goes to Alipay and "2" to WeChat,
        // and any other id does nothing. The !! throws if the reply lacks the matching pre-create
        // response.
        when (curPayChannelBeen.id) {
            "1" -> {
                aliPay(orderUnifiedBeen.alipayPreCreateResponse!!)
            }
            "2" -> {
                // The install check only blocks when WeChat is not detected and SDK_INT is 26 or
                // lower; on newer versions the request is sent anyway.
                if (!SystemUtils.hasInstalledApp(
                        this,
                        "com.tencent.mm"
                    ) && Build.VERSION.SDK_INT <= 26
                ) {
                    ToastUtil.Toast_ShortUtil(
                        this,
                        "请先安装微信"
                    )
                    return
                }
                WXUtil.sendReq(this, orderUnifiedBeen.wxAppPreCreateResponse!!)
            }
            else -> {

            }

        }
    }


    /**
     * Confirming the dialog opens the order list with curPos 1 and closes this screen; the second
     * callback is empty, so the user stays here.
     */
    fun payResultRouter(result: Boolean) {
        DialogManagerUtils.getInstance().showPayResoultPopup(this, "是否支付成功？", {

            ARouter.getInstance().build("/mall/OrderListFragment").withInt("curPos",//key
                1//value
            ).navigation()
            finish()
        },{

        })

    }
    /**
     * Runs on the main thread, so the dialog can be shown directly from this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(payResultBus: PayResultBus) {
        payResultRouter(payResultBus.resultBol)

    }


    /**
     * payV2 blocks until the Alipay flow finishes, so it runs on a new thread. Its result map is
     * then posted to mHandler with what = 1 after 500 ms, and the UI work happens on the main
     * thread.
     */
    fun aliPay(alipayPreCreateResponse:AlipayPreCreateResponse){
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(alipayPreCreateResponse.tradeInfo, true)
            Log.i("msp", result.toString())

            val msg = Message()
            msg.what = 1
            msg.obj = result
            mHandler.sendMessageDelayed(msg, 500)

        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }


    /**
     * Handler() with no Looper binds to the thread that builds this field, which is the thread
     * creating the activity, so handleMessage runs there.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1->{
                    // msg.obj is the map that payV2 returned; PayResult reads resultStatus and
                    // result from it.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result// 同步返回需要验证的信息

                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")){
                            payResultRouter(true)

                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                           // The pending status only shows a toast and leaves the screen open,
                           // with no dialog.
                           Toast.makeText(this@MakeSureOrderFragment, "支付结果确认中", Toast.LENGTH_SHORT).show()
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            println("error //$payResult")
                            // A failure or cancellation opens the same "是否支付成功？" dialog as a
                            // success.
                            payResultRouter(false)
                        }
                    }
                }

            }

        }
    }


}
