/*
 * Product detail screen for two kinds of goods. initIntentData reads the extras, and initView asks
 * the presenter for either third-party or self-run details depending on cid. The reply lands in
 * goodsV or goodsOwnerV, which keep goodsBeen or goodsOwnerBeen; buy, share and collect branch on
 * which one is set. All taps go through one itemsOnClick listener that routes by view id.
 * Third-party buying runs auth, then link generation, then opens the link, while self-run goods go
 * through BuyProductPopupWindows to makeSureOrder. After start-up, collectStatus changes only
 * through showCollect.
 */
package com.xd.mallmodel.ui.fragment

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.ext.Cut00
import client.torsavan_overseas.base.ext.getParamDao
import client.torsavan_overseas.base.ext.strToWan
import client.torsavan_overseas.base.ui.activity.BaseMvpActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.GoodsAuthBeen
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.xd.mallmodel.mvp.productdetail.ProductDetailPresenter
import com.xd.mallmodel.mvp.productdetail.ProductDetailView
import com.xd.mallmodel.ui.adapter.DetailsAdapter
import com.xd.mallmodel.ui.adapter.DetailsOwnerPageListener
import com.xd.mallmodel.ui.widget.BuyProductPopupWindows
import com.torsavan.provider.been.http.GoodsAuthHttpBeen
import com.torsavan.provider.been.http.GoodsHttpBeen
import com.torsavan.provider.been.http.GoodsUrlGenerateHttpBean
import com.torsavan.provider.been.http.SaveFavoriteGoodsHttpBean
import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.been.json.UrlGenerateBeen
import com.torsavan.provider.ui.adapter.BannerViewHomeHolder
import com.torsavan.provider.util.PictureUtil
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZHolderCreator


/**
 * 商品详情. With a "cid" extra the goods are third-party (goods/detail, bought on the partner
 * platform through goods/auth and goods/url/generate); without one they are self-run
 * (goods/owner/{goodsId}, bought through the spec popup and the order page).
 */
class ProductDetailFragment : BaseMvpActivity<ProductDetailView, ProductDetailPresenter>(),
    ProductDetailView {
    /**
     * Defaults to "" when the extra is missing, and is sent in every request this screen makes.
     */
    private var goodsId = ""
    /**
     * A null or empty value selects the self-run path in initView. It is also the channel for the
     * auth, link and favourite requests.
     */
    private var cid: String? = null
    /**
     * These extras come from the opening screen. volume fills in a missing sales count, categoryId
     * and the coupon and commission fields go into the goods/detail request, and itemUrl takes
     * precedence over the detail's itemClickUrl in the link requests.
     */
    private var categoryId: String? = null
    private var volume: String? = null
    private var fav: String? = null
    private var couponStartTime: String? = null
    private var couponEndTime: String? = null
    private var commission: String? = null
    private var itemUrl: String? = null
    /**
     * Starts from the extra, and becomes true when the loaded goods report saveStatus true.
     */
    private var collectStatus = false
    private var goodsBeen: GoodsBeen? = null
    private var goodsOwnerBeen: GoodsOwnerBeen? = null
    /**
     * Null until buy opens it for self-run goods. It is kept so makeSureOrder can read the chosen
     * count and dismiss it.
     */
    private var buyPopup: BuyProductPopupWindows? = null

    /**
     * The same listener is handed to DetailsAdapter and BuyProductPopupWindows. Clicks on views
     * they create also arrive here, told apart only by id.
     */
    private val itemsOnClick = View.OnClickListener {
        when (it.id) {
            R.id.iv_detail_back -> finish()
            R.id.detail_adapter_share, R.id.ll_detail_vip, R.id.tv_product_detail_share -> share()
            R.id.ll_coupon, R.id.tv_product_detail_buy -> buy()
            R.id.tv_product_detail_collect -> collect()
            R.id.bt_buy_cur -> makeSureOrder()
        }
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_product_detail
    }

    override fun initIntentData(intent: Intent) {
        goodsId = intent.getStringExtra("goodsId") ?: ""
        cid = intent.getStringExtra("cid")
        categoryId = intent.getStringExtra("categoryId")
        volume = intent.getStringExtra("volume")
        fav = intent.getStringExtra("fav")
        couponStartTime = intent.getStringExtra("couponStartTime")
        couponEndTime = intent.getStringExtra("couponEndTime")
        commission = intent.getStringExtra("commission")
        itemUrl = intent.getStringExtra("itemUrl")
        collectStatus = intent.getBooleanExtra("collectStatus", false)
    }

    override fun initView() {
        findViewById<View>(R.id.tv_product_detail_collect).setOnClickListener(itemsOnClick)
        findViewById<View>(R.id.tv_product_detail_share).setOnClickListener(itemsOnClick)
        findViewById<View>(R.id.tv_product_detail_buy).setOnClickListener(itemsOnClick)
        // An empty cid counts as absent, so those goods also load through goods/owner.
        if (cid.isNullOrEmpty()) {
            presenter.goodsOwnerP(this, goodsId)
        } else {
            presenter.goodsP(this, GoodsHttpBeen(cid, goodsId, categoryId, fav, couponStartTime, couponEndTime, commission))
        }
    }

    override fun createPresenter(): ProductDetailPresenter {
        return ProductDetailPresenter()
    }

    override fun goodsV(goodsBeen: GoodsBeen) {
        // A detail reply without a sales count falls back to the count the opener passed.
        if (goodsBeen.volume.isNullOrEmpty()) goodsBeen.volume = volume
        this.goodsBeen = goodsBeen
        // Either source is enough to show the goods as collected.
        showCollect(collectStatus || goodsBeen.saveStatus == true)
        // DetailsAdapter draws one section per item, picked by the item's type: banner, info, pictures.
        val items = listOf(1001, 1002, 1003).map {
            // The JSON round trip gives each section its own GoodsBeen copy. Setting type on one
            // copy does not change the others or this.goodsBeen.
            JSON.parseObject(JSON.toJSONString(goodsBeen), GoodsBeen::class.java).apply { type = it }
        }
        val rv = findViewById<RecyclerView>(R.id.rv_product_detail)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = DetailsAdapter(this, itemsOnClick = itemsOnClick).apply { setList(items) }
    }

    /**
     * Fills the item_details sections of product_owner_detail: banner, name, prices, coupon,
     * cash-back, points, freight and the pictures.
     */
    override fun goodsOwnerV(goodsOwnerBeen: GoodsOwnerBeen) {
        // salesVolume is a non-null string here. An empty value takes the volume extra, or "" when
        // that is also missing.
        if (goodsOwnerBeen.salesVolume.isEmpty()) goodsOwnerBeen.salesVolume = volume ?: ""
        this.goodsOwnerBeen = goodsOwnerBeen
        showCollect(collectStatus || goodsOwnerBeen.saveStatus == true)
        // Self-run goods use the scroll view layout instead of the list that the third-party path
        // fills.
        findViewById<View>(R.id.rv_product_detail).visibility = View.GONE
        findViewById<View>(R.id.sv_product_owner).visibility = View.VISIBLE
        // The holder wraps the included layout only for its getView and setText helpers, and it is
        // never attached to an adapter.
        val holder = BaseViewHolder(findViewById(R.id.product_owner_detail))
        holder.getView<View>(R.id.iv_detail_back).setOnClickListener(itemsOnClick)
        holder.getView<View>(R.id.detail_adapter_share).setOnClickListener(itemsOnClick)
        holder.getView<View>(R.id.ll_detail_vip).setOnClickListener(itemsOnClick)
        holder.getView<View>(R.id.ll_coupon).setOnClickListener(itemsOnClick)
        val pictures = goodsOwnerBeen.goodsImgArray
        val banner = holder.getView<MZBannerView<BannerBeen>>(R.id.product_detail_banner)
        if (pictures.isNotEmpty()) {
            banner.setIndicatorVisible(false)
            // A single picture does not loop.
            banner.setCanLoop(pictures.size > 1)
            banner.setPages(pictures.map { BannerBeen().apply { picUrl = it } }, object : MZHolderCreator<BannerViewHomeHolder> {
                override fun createViewHolder(): BannerViewHomeHolder = BannerViewHomeHolder()
            })
            banner.addPageChangeListener(DetailsOwnerPageListener(holder, pictures.size))
            // The counter starts at 1 of the picture count, for example "1/4" for four pictures.
            // DetailsOwnerPageListener is given the holder and that count for page changes.
            holder.setText(R.id.banner_point, "1/${pictures.size}")
        } else {
            // INVISIBLE keeps the banner's space, while the static iv_banner shows the single
            // images field instead.
            banner.visibility = View.INVISIBLE
            holder.setVisible(R.id.iv_banner, true)
            PictureUtil.loadImg(holder.getView(R.id.iv_banner), goodsOwnerBeen.images, this)
            holder.setText(R.id.banner_point, "1/1")
        }
        holder.setGone(R.id.item_detail_channel_name, true)
        holder.setText(R.id.tv_product_name, goodsOwnerBeen.goodsName)
        holder.setText(R.id.tv_spec_price, goodsOwnerBeen.specPrice.Cut00())
        holder.setText(R.id.tv_marke_price, "原价" + goodsOwnerBeen.marketPrice.Cut00())
        holder.getView<TextView>(R.id.tv_marke_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        val coupon = goodsOwnerBeen.goodsCouponVO
        // The coupon row shows only when hasCoupon is true and a coupon object exists. Its texts
        // are still set when it is hidden.
        holder.setGone(R.id.ll_coupon, goodsOwnerBeen.hasCoupon != true || coupon == null)
        holder.setText(R.id.tv_details_adapter_fav, "¥${coupon?.couponAmount}")
        holder.setText(R.id.tv_coupon_time, "${coupon?.gmtStart}-${coupon?.gmtEnd}")
        holder.setText(R.id.tv_sales_volume, "月销 " + goodsOwnerBeen.salesVolume.strToWan())
        holder.setText(R.id.tv_details_vip_introduce, "该商品返现${goodsOwnerBeen.cashValue}元，下单后立返\n分享给好友购买，可拿更多分享奖励")
        holder.setText(R.id.tv_details_vip_goto, "去分享")
        holder.setText(R.id.tv_give_point, "赠送${goodsOwnerBeen.givePoint}积分")
        // A null or non-positive givePoint hides the points line.
        holder.setGone(R.id.tv_give_point, (goodsOwnerBeen.givePoint ?: 0) <= 0)
        // Only a fee that parses to more than zero is shown. For example, "8.00" gives "运费：¥8.00",
        // while "0", "" or unparsable text gives 包邮.
        holder.setText(R.id.tv_product_detail_shipping,
            if ((goodsOwnerBeen.shippingFee.toDoubleOrNull() ?: 0.0) > 0) "运费：¥${goodsOwnerBeen.shippingFee}" else "运费：包邮")
        val details = holder.getView<LinearLayout>(R.id.ll_product_details)
        // The same goodsImgArray that feeds the banner is appended in full below as detail
        // pictures. With an empty array, no detail pictures are added.
        pictures.forEach {
            val image = layoutInflater.inflate(R.layout.item_product_details_image, details, false)
            PictureUtil.loadImg(image.findViewById(R.id.iv_item_details_image), it, this)
            details.addView(image)
        }
    }

    /**
     * Self-run goods open the spec popup; third-party goods ask goods/auth first, then the
     * promotion link is made and opened.
     */
    private fun buy() {
        // Self-run goods are checked first, and the early return keeps the third-party branch from
        // also running.
        goodsOwnerBeen?.let {
            buyPopup = BuyProductPopupWindows(this, it, itemsOnClick)
            buyPopup?.showAtLocation(findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
            return
        }
        goodsBeen?.let {
            // The reply arrives in goodsAuthV.
            presenter.goodsAuth(this, GoodsAuthHttpBeen(cid, null, itemUrl ?: it.itemClickUrl))
        }
    }

    /**
     * Auth status "1": the user may buy on the platform, so the promotion link is made; otherwise
     * the platform's authorisation page opens.
     */
    override fun goodsAuthV(goodsAuthBeen: GoodsAuthBeen) {
        if (goodsAuthBeen.authStatus == "1") {
            // The stored invite code goes into the generated link request, and the reply arrives
            // in goodsUrlGenerateV.
            presenter.goodsUrlGenerateP(this, GoodsUrlGenerateHttpBean(cid, goodsId,
                getParamDao().getValue("key_invite_code"), itemUrl ?: goodsBeen?.itemClickUrl))
        } else {
            openUrl(goodsAuthBeen.appAuthInfo?.mobileUrl)
        }
    }

    override fun goodsUrlGenerateV(urlGenerateBeen: UrlGenerateBeen) {
        // mobileUrl is preferred. url is used when mobileUrl is null or empty.
        openUrl(urlGenerateBeen.mobileUrl.takeUnless { it.isNullOrEmpty() } ?: urlGenerateBeen.url)
    }

    /**
     * The link opens in the partner's app when it handles it, else in the browser.
     */
    private fun openUrl(url: String?) {
        // A null or empty link does nothing.
        if (!url.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The popup marks the chosen spec of each group (SpecList.cs) on goodsOwnerBeen's own lists.
     */
    private fun makeSureOrder() {
        val owner = goodsOwnerBeen ?: return
        val popup = buyPopup ?: return
        // Each spec group gives the id of its first spec marked cs true, and groups with none
        // marked are skipped. Groups colour [red marked, blue] and size [S, M] with none marked
        // give just red's id.
        val specIds = owner.specVOList.orEmpty().mapNotNull { vo -> vo.specList?.firstOrNull { it.cs == true }?.specId }
        // specIds goes as a JSON array string, for example ["12","30"], and goodsCount is the
        // popup's count.
        ARouter.getInstance().build("/mall/MakeSureOrderFragment")
            .withString("goodsId", goodsId)
            .withString("specIds", JSON.toJSONString(specIds))
            .withString("goodsCount", popup.count.toString())
            .withBoolean("hasCoupon", owner.hasCoupon == true)
            .navigation()
        // The popup is dismissed only after navigation to the order page has been started.
        popup.dismiss()
    }

    private fun share() {
        // Nothing is shared until one of the detail replies has arrived.
        if (goodsBeen == null && goodsOwnerBeen == null) return
        val postcard = ARouter.getInstance().build("/mall/CreateShareFragment")
        // Only the loaded kind's bean is attached. The receiver tells them apart by the extra's
        // key.
        goodsBeen?.let { postcard.withSerializable("detailGoodsBeen", it) }
        goodsOwnerBeen?.let { postcard.withSerializable("detailGoodsOwnerBeen", it) }
        postcard.navigation()
    }

    /**
     * Self-run goods are saved with an empty cid and the platform name 自营, so reopening them from
     * the favourites has an empty cid; they are deleted under channel "0", the backend matching the goods id.
     */
    private fun collect() {
        if (collectStatus) {
            presenter.deleteFavoriteGoodsP(this, goodsId, cid.orEmpty().ifEmpty { "0" })
            return
        }
        val goods = goodsBeen
        val owner = goodsOwnerBeen
        val http = when {
            goods != null -> SaveFavoriteGoodsHttpBean(cid, goods.channelName, goodsId, goods.goodsName, goods.volume,
                goods.marketPrice, goods.vipPrice, goods.commission, goods.couponInfo?.fav, goods.goodsMainPicture)
            // The arguments are in the same positions as the third-party call: specPrice fills
            // vipPrice's place, cashValue fills commission's, couponAmount fills fav's, and images
            // fills the main picture's.
            owner != null -> SaveFavoriteGoodsHttpBean("", "自营", goodsId, owner.goodsName, owner.salesVolume,
                owner.marketPrice, owner.specPrice, owner.cashValue, owner.goodsCouponVO?.couponAmount, owner.images)
            else -> return
        }
        presenter.saveFavoriteGoodsP(this, http)
    }

    override fun saveFavoriteGoodsV() {
        // The label and state change only on the server's success callbacks, not when the tap
        // happens.
        showCollect(true)
    }

    override fun deleteFavoriteGoodsV() {
        showCollect(false)
    }

    private fun showCollect(status: Boolean) {
        // The field and the label change together, so the next collect tap correctly picks delete
        // or save.
        collectStatus = status
        findViewById<TextView>(R.id.tv_product_detail_collect).text = if (status) "已收藏" else "收藏"
    }
}
