/*
 * Binds a product detail screen whose rows are GoodsBeen items, each showing one of three sections
 * of one shared row layout chosen by the item's type: 1001 for the picture carousel, 1002 for
 * price, coupon and membership info, 1003 for the stacked detail pictures. getItemViewType reads
 * the type and records the matching section's view id in layoutID, and onBindViewHolder then shows
 * that section, hides the other two and fills it. Each bound section is passed to
 * getMeasureHeight, which reports its height and type to the OnItemHeightListener on each layout
 * pass. The carousel view is kept in banner so that resetHeight can change its height afterwards.
 */
package com.xd.mallmodel.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import client.torsavan_overseas.base.ext.Cut00
import client.torsavan_overseas.base.ext.bigModel
import client.torsavan_overseas.base.ext.bigRedModel
import client.torsavan_overseas.base.ext.getParamDao
import client.torsavan_overseas.base.ext.isNotNullOrEmpty
import client.torsavan_overseas.base.ext.strToWan
import client.xiudian_overseas.base.util.CommonUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.ui.adapter.BannerViewHomeHolder
import com.torsavan.provider.util.PictureUtil
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZHolderCreator
import java.text.DecimalFormat

/**
 * Binding is done entirely in onBindViewHolder, so the adapter's base convert is never relied on.
 */
class DetailsAdapter :BaseQuickAdapter<GoodsBeen, BaseViewHolder>{
    /**
     * Context given by the caller; used for colors and some drawables, while the base adapter's
     * own context loads images and the other drawables.
     */
    var  cxt : Context
    /**
     * One listener for the back, share, coupon and membership views, so the caller must tell them
     * apart by the clicked view.
     */
    var  itemsOnClick : View.OnClickListener? = null
    /**
     * Starts true and is cleared by the first carousel bind; it is never set back, so only that
     * first bind gets BannerViewHomeHolder(true).
     */
    var isFirst = true
    /**
     * The row layout defaults to item_details; it has to contain all three sections, because every
     * bind looks up the views of all of them.
     */
    constructor(cxt: Context, res: Int = R.layout.item_details,itemsOnClick : View.OnClickListener?): super(res) {
        this.cxt = cxt
        this.itemsOnClick = itemsOnClick
    }
    /**
     * Holds a view id, not a layout resource id, and only for the position last passed to
     * getItemViewType.
     */
    private  var layoutID = 0
    /**
     * The value depends on call order: it is whatever the most recent getItemViewType call stored,
     * and it stays 0 until a type 1001 to 1003 has been seen.
     */
    fun getLayoutId(): Int {//动态根据itemtype返回viewType所对应的layout
        return layoutID
    }
    /**
     * Section ids are found on each bind, because one holder may be bound again for another type
     * and has to have its visibilities reset.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemType  = getItemViewType(position)
        if(itemType == 1001) {
            holder.itemView.findViewById<ImageView>(R.id.iv_detail_back).setOnClickListener(itemsOnClick)
            holder.itemView.findViewById<ImageView>(R.id.detail_adapter_share).setOnClickListener(itemsOnClick)
            holder.itemView.findViewById<ConstraintLayout>(R.id.ll_detail_banner).visibility = View.VISIBLE
            holder.itemView.findViewById<ConstraintLayout>(R.id.clProductDetail).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.ll_product_details).visibility  = View.GONE
            // Registers a height report for the carousel section; the listener gets its height
            // with type 1001.
            getMeasureHeight(holder.itemView.findViewById<ConstraintLayout>(R.id.ll_detail_banner),itemType)
            var list = arrayListOf<BannerBeen>()
            var listBanner = data[position].goodsCarouselPictures
            // A null picture list throws here; an empty list falls through to the single main
            // picture below.
            if(listBanner!!.size > 0) {
                holder.itemView.findViewById<MZBannerView<BannerBeen>>(R.id.product_detail_banner).visibility  = View.VISIBLE
                // Stored for resetHeight, which can run only after a bind like this one has set
                // the field.
                banner = holder.itemView.findViewById<MZBannerView<BannerBeen>>(R.id.product_detail_banner)
                //设置指示器是否可见
                holder.itemView.findViewById<MZBannerView<BannerBeen>>(R.id.product_detail_banner).setIndicatorVisible(false)
                //停止轮播
                holder.itemView.findViewById<MZBannerView<BannerBeen>>(R.id.product_detail_banner).pause()
                // With exactly one picture the carousel must not loop.
                if(listBanner.size == 1) {
                    //设置是否允许轮播，有多张图时，默认是true
                    holder.itemView.findViewById<MZBannerView<BannerBeen>>(R.id.product_detail_banner).setCanLoop(false)
                }
                // Each picture URL is wrapped in its own BannerBeen, in list order.
                listBanner.forEach {
                    var item  = BannerBeen()
                    item.picUrl = it
                    list.add(item)
                }
                var bannerView = holder.itemView.findViewById<MZBannerView<BannerBeen>>(R.id.product_detail_banner)
                if(isFirst){
                    isFirst = false
                    bannerView.setPages(list, object: MZHolderCreator<BannerViewHomeHolder> {
                        override fun createViewHolder(): BannerViewHomeHolder? {
                            return BannerViewHomeHolder(true)
                        }
                    })
                }else{
                    bannerView.setPages(list, object: MZHolderCreator<BannerViewHomeHolder> {
                        override fun createViewHolder(): BannerViewHomeHolder? {
                            return BannerViewHomeHolder()
                        }
                    })

                }
                // Taken before the listener is made, so the total in the label is the picture
                // count at bind time.
                var sizeCount = listBanner.size
                holder.itemView.findViewById<MZBannerView<BannerBeen>>(R.id.product_detail_banner).addPageChangeListener(object : ViewPager.OnPageChangeListener{
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // Shows the page as one-based over the total; for 3 pictures, page index 1
                        // gives "2/3".
                        holder.itemView.findViewById<TextView>(R.id.banner_point).text = "${position+1}/$sizeCount"
                    }

                    override fun onPageSelected(position: Int) {

                    }
                })

            }else{//主图
                // With no carousel pictures the main picture takes its place; the carousel is
                // INVISIBLE rather than GONE, so it still takes up its room in the layout.
                holder.itemView.findViewById<ImageView>(R.id.iv_banner).visibility = View.VISIBLE
                holder.itemView.findViewById<MZBannerView<BannerBeen>>(R.id.product_detail_banner).visibility = View.INVISIBLE
                PictureUtil.loadImg(
                    holder.itemView.findViewById<ImageView>(R.id.iv_banner),
                    data[position].goodsMainPicture,
                    context
                )
                holder.itemView.findViewById<TextView>(R.id.banner_point).text  = "1/1"
            }
        }
        if(itemType == 1002){
            holder.itemView.findViewById<LinearLayout>(R.id.ll_coupon).setOnClickListener(itemsOnClick)
            holder.itemView.findViewById<LinearLayout>(R.id.ll_detail_vip).setOnClickListener(itemsOnClick)
            holder.itemView.findViewById<ConstraintLayout>(R.id.ll_detail_banner).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.clProductDetail).visibility = View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.ll_product_details).visibility  = View.GONE
            // Registers a height report for the info section with type 1002.
            getMeasureHeight(holder.itemView.findViewById<ConstraintLayout>(R.id.clProductDetail),itemType)
            holder.itemView.findViewById<TextView>(R.id.item_detail_channel_name).text = "${data[position].channelName}"
            // The goods name is passed with the channel name's length, 0 when the name is null,
            // and a null goods name becomes an empty string.
            holder.itemView.findViewById<TextView>(R.id.tv_product_name).text = CommonUtil.getSpaceStr(data[position].channelName?.length?:0,data[position].goodsName?:"")
            holder.itemView.findViewById<TextView>(R.id.tv_spec_price).text = data[position].vipPrice.Cut00()
            // Setting paintFlags to just these two flags strikes the original price through and
            // turns off any other flags the view had.
            holder.itemView.findViewById<TextView>(R.id.tv_marke_price).text = "原价"+"${data[position].marketPrice.Cut00()}"
            holder.itemView.findViewById<TextView>(R.id.tv_marke_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            val couponInfo = data[position].couponInfo
            // The coupon row appears only when coupon info exists and its fav is non-empty; the
            // amount is shown with a "¥" prefix.
            if(couponInfo!=null && couponInfo.fav.isNotNullOrEmpty()){
                holder.itemView.findViewById<LinearLayout>(R.id.ll_coupon).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_details_adapter_fav).setText("¥"+couponInfo.fav)
            }else{
                holder.itemView.findViewById<LinearLayout>(R.id.ll_coupon).visibility = View.GONE
            }
            val channelId = data[position].channelId
            // The time range is shown only when both start and end are non-empty, as "start-end";
            // a null couponInfo hides it.
            if((!couponInfo?.couponStartTime.isNullOrEmpty() && !couponInfo?.couponEndTime.isNullOrEmpty()) ){
                if(channelId == 2){
                    holder.itemView.findViewById<TextView>(R.id.tv_coupon_time).text ="${couponInfo?.couponStartTime}-${couponInfo?.couponEndTime}"
                }else{
                    holder.itemView.findViewById<TextView>(R.id.tv_coupon_time).text ="${couponInfo?.couponStartTime}-${couponInfo?.couponEndTime}"
                }
                holder.itemView.findViewById<TextView>(R.id.tv_coupon_time).visibility = View.VISIBLE
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_coupon_time).visibility = View.GONE
            }
            val discount = data[position].discount
            // The discount badge is shown only for channelId 1; a discount that can't be read as a
            // number throws NumberFormatException on the next steps.
            if(!discount.isNullOrEmpty() && channelId == 1){
                holder.itemView.findViewById<LinearLayout>(R.id.ll_zhekou).visibility = View.VISIBLE
                var decimalFormat = DecimalFormat("#.0")
                // The discount rate is scaled to the "折" scale: "0.85" gives 8.5, which the "#.0"
                // format prints as "8.5", shown as "8.5折".
                val discountRate = discount.toDouble() * 10
                holder.itemView.findViewById<TextView>(R.id.tv_item_coupon).text = decimalFormat.format(discountRate)+"折"
                holder.itemView.findViewById<LinearLayout>(R.id.ll_item_coupon).background = context.resources.getDrawable(R.drawable.shape_2_fb77ba)
            }else{
                holder.itemView.findViewById<LinearLayout>(R.id.ll_zhekou).visibility = View.GONE
            }
            // Monthly sales come from volume formatted by strToWan, after a "月销 " prefix.
            holder.itemView.findViewById<TextView>(R.id.tv_sales_volume).text  = "月销 "+"${data[position].volume.strToWan()}"
            holder.itemView.findViewById<TextView>(R.id.tv_product_detail_shipping).text = "运费：包邮"
            // The stored member level picks the card look, the wording and the action text; any
            // value other than "1" or "2", including null, gets the ordinary-member card.
            var level = getParamDao().getValue("key_level")
            when(level){
                "1" -> {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_detail_vip).background = context.getDrawable(R.drawable.detail_vip_bg)
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_introduce).setTextColor(cxt.resources.getColor(R.color.text_color_333333))
                    // Level 1 formats the commission with bigRedModel(2) and the other levels with
                    // bigModel(2); a null result leaves the "{back}" amount empty.
                    var bigRed = data[position].commission.bigRedModel(2)
                    var replace = "您是VIP会员， 可享返现{back}元\n分享给好友购买，可拿更多分享奖励".replace("{back}",bigRed?:"")
                    // The filled-in text is passed through Html.fromHtml, so the view gets the
                    // Spanned result and not the raw string.
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_introduce).setText(Html.fromHtml(replace))
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_goto).setTextColor(cxt.resources.getColor(R.color.text_color_333333))
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_goto).setCompoundDrawablesWithIntrinsicBounds(null,null,cxt.resources.getDrawable(R.drawable.product_detail_normal_goto),null)
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_goto).setText("去分享")
                }
                "2" ->{
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_detail_vip).background =  context.getDrawable(R.drawable.detail_city_manager_bg)
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_introduce).setTextColor(cxt.resources.getColor(R.color.white_ff))
                    var bigModel = data[position].commission.bigModel(2)
                    var replace = "您是城市经理， 可享返现{back}元\n分享给好友购买，可拿更多分享奖励".replace("{back}",bigModel?:"")
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_introduce).setText(Html.fromHtml(replace))
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_goto).setTextColor(cxt.resources.getColor(R.color.color_FF6174))
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_goto).setCompoundDrawablesWithIntrinsicBounds(null,null,cxt.resources.getDrawable(R.drawable.product_detail_city_goto),null)
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_goto).setText("去分享")
                }
                else ->{
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_detail_vip).background = context.getDrawable(R.drawable.product_detail_vip)
                    var bigModel = data[position].commission.bigModel(2)
                    var replace = "您是普通会员，可返现{back}元\n邀请好友购买，免费升级成VIP会员".replace("{back}",bigModel?:"")
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_introduce).setText(Html.fromHtml(replace))
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_introduce).setTextColor(cxt.resources.getColor(R.color.white_ff))
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_goto).setTextColor(cxt.resources.getColor(R.color.color_EB59D1))
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_goto).setCompoundDrawablesWithIntrinsicBounds(null,null,cxt.resources.getDrawable(R.drawable.product_detail_vip_goto),null)
                    holder.itemView.findViewById<TextView>(R.id.tv_details_vip_goto).setText("去邀请")
                }
            }
            // In this section the points line and the service row are always hidden, whatever the
            // item holds.
            holder.itemView.findViewById<TextView>(R.id.tv_give_point).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.ll_product_detail_service).visibility = View.GONE
        }
        if(itemType == 1003){
            holder.itemView.findViewById<ConstraintLayout>(R.id.ll_detail_banner).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.clProductDetail).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.ll_product_details).visibility  = View.VISIBLE
            // Registers a height report for the detail picture list with type 1003.
            getMeasureHeight(holder.itemView.findViewById<LinearLayout>(R.id.ll_product_details),itemType)
            // One image row is inflated and appended for each detail picture, in place of those of
            // an earlier bind. A null list adds nothing.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_product_details).removeAllViews()
            data[position].goodsDetailPictures?.forEach {
                // Each row is inflated from item_product_details_image and gets one picture URL
                // from goodsDetailPictures, in list order.
                var row = LayoutInflater.from(context).inflate(R.layout.item_product_details_image,null)
                row.findViewById<ImageView>(R.id.iv_item_details_image).let { image -> PictureUtil.loadImg(image,it,context) }
                holder.itemView.findViewById<LinearLayout>(R.id.ll_product_details).addView(row)
            }

        }
    }

    /**
     * Adds a global layout listener to the view, so the height is reported on every later layout
     * pass, not just once, and is ignored while no listener is set.
     */
    fun getMeasureHeight(view: View,type: Int) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                if (listener != null) {
                    listener?.setOnItemHeightListener(view.height,type)
                }
            }
        })
    }

    /**
     * Gets the measured section heights; null until setListener is called.
     */
    private var listener: OnItemHeightListener? = null
    /**
     * Receives a section's height in pixels with its item type (1001, 1002 or 1003), so the caller
     * can tell which section it measured.
     */
    interface OnItemHeightListener {
        fun setOnItemHeightListener(height: Int,type: Int)
    }

    fun setListener(listener: OnItemHeightListener?) {
        this.listener = listener
    }

    /**
     * Besides returning the type, this stores the section id in layoutID; a null type throws, and
     * types other than 1001 to 1003 get the base adapter's type and leave layoutID unchanged.
     */
    override fun getItemViewType(position: Int): Int {//多种Item，根据返回的view的不同而变化
        val type = data[position].type!!
        when (type) {
            1001 -> {
                layoutID = R.id.ll_detail_banner
            }
            1002 -> {
                layoutID = R.id.clProductDetail
            }
            1003 -> {
                layoutID = R.id.ll_product_details
            }
            else -> {
                return super.getItemViewType(position)
            }
        }
        return type
    }

    /**
     * Set only when a type 1001 item with at least one picture is bound, and then holds the most
     * recently bound carousel.
     */
    private lateinit var banner: RelativeLayout
    private var height = 0
    /**
     * Sets the carousel's height to mHeight pixels by writing back its layout params; it throws if
     * no carousel has been bound yet.
     */
    fun resetHeight(mHeight: Int){
        val layoutParams = banner.layoutParams
        layoutParams.height = mHeight
        banner.layoutParams = layoutParams
    }

    /**
     * Left empty because onBindViewHolder is overridden without calling the base version, so
     * nothing here takes part in binding.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsBeen) {
    }
}
