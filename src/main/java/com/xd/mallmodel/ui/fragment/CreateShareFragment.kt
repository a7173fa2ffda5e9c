/*
 * Runs an Android activity that builds a product share page from either a GoodsBeen or a
 * GoodsOwnerBeen taken from the launching intent, then shares or saves it. initView branches on
 * goodsBeen, which only initIntentData sets, and fills the same views from whichever model is
 * used: carousel images, prices, labels. It then asks the presenter for share data and a QR code,
 * which come back through goodsShareV and registerPageV (or shareAppPromoCodeV). A channel click
 * renders a bitmap through ViewConversionBitmap, and shareMessage sends it with the user's chosen
 * extra images through the Umeng ShareAction, or saves it. The adapter's image list, with its
 * choiceStatus and isFirst flags, is the state that links the picker, the counter and the share
 * step.
 */
package com.xd.mallmodel.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.ext.paramDao
import client.torsavan_overseas.base.ui.activity.BaseMvpActivity

import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.CreateShareImageBeen
import com.xd.mallmodel.been.json.GoodsOwnerBeen
import com.xd.mallmodel.been.json.GoodsShareBean
import com.xd.mallmodel.mvp.create_share.CreateSharePresenter
import com.xd.mallmodel.mvp.create_share.CreateShareView
import com.xd.mallmodel.ui.adapter.CreateShareAdapter
import com.xd.mallmodel.util.ViewConversionBitmap
import com.torsavan.provider.been.http.GoodsShareHttpBean
import com.torsavan.provider.been.http.RegisterPageCodeHttpBean
import com.torsavan.provider.been.json.CouponInfo
import com.torsavan.provider.been.json.GoodsBeen
import com.torsavan.provider.been.json.RegisterPageBean
import com.torsavan.provider.ui.adapter.LabelAdapter
import com.torsavan.provider.util.DownloadSaveImg
import com.torsavan.provider.util.PictureUtil
import com.torsavan.provider.util.SystemUtils

import kotlinx.android.synthetic.main.fragment_create_share.*

/**
 * 创建分享
 */
class CreateShareFragment : BaseMvpActivity<CreateShareView, CreateSharePresenter>(),
    CreateShareView {
    // Assigned in both branches of initView, so refreshChoiceCount and shareMessage, which read
    // its data, only work after initView has run.
    private lateinit var createShareAdapter: CreateShareAdapter //展示分享图片适配器
    // Filled once in initView and handed to the adapter with setList, so its entry 0 is the image
    // the adapter shows first and the one flagged as chosen and first.
    private val imageList: MutableList<CreateShareImageBeen> = ArrayList()//展示分享图片集合
    // Set only from the "detailGoodsBeen" extra; when non-null it selects the first branch of
    // initView and the first text block of goodsShareV.
    private var goodsBeen: GoodsBeen? = null//商品详情bean
    // Set only from the "detailGoodsOwnerBeen" extra; initView reads it only when goodsBeen is
    // null.
    private var goodsOwnerBeen: GoodsOwnerBeen? = null

    // Passed to every ShareAction built in shareToPlatform; all four callbacks are empty, so the
    // share outcome changes nothing on screen.
    val umListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {

        }

        override fun onResult(platform: SHARE_MEDIA) {

        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {

        }

        override fun onCancel(platform: SHARE_MEDIA) {

        }
    }

    override fun initLayoutView(): Int {
        return R.layout.fragment_create_share
    }

    // Registers the click handlers first, then fills the page from one of the two models, and ends
    // both paths with goodsShareP followed by registerPageP.
    override fun initView() {
        cl_create_share_pic.visibility = View.GONE
        cl_create_share_main.visibility = View.VISIBLE
        iv_create_share_image.setOnClickListener {
            ll_create_share_notice.visibility = View.GONE
        }
        // Channel codes 1 to 5 here match the when in shareMessage: WeChat, WeChat Moments, QQ,
        // Qzone, save.
        ll_wechat_share.setOnClickListener {
            createShareView(1)
        }
        ll_wechat_friend_share.setOnClickListener {
            createShareView(2)
        }
        ll_qq_share.setOnClickListener {
            createShareView(3)//QQ好友
        }
        ll_qq_room_share.setOnClickListener {
            createShareView(4)//qq空间
        }
        ll_save_pic_share.setOnClickListener {//保存图片
            createShareView(5)
        }
        // Copies whatever tie_share_input holds at the moment of the click, which is the text
        // goodsShareV wrote, or any edit the user made to it.
        tv_share_copy_btn.setOnClickListener {//复制分享链接
            SystemUtils.copyString(
                this,
                tie_share_input.text.toString().trim()
            )
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
        }

        // If both extras were supplied, only this goodsBeen branch runs, so the owner model's
        // images and labels are not shown.
        if (goodsBeen != null) {
            rv_create_share.isNestedScrollingEnabled = false
            createShareAdapter = CreateShareAdapter(this)
            // The adapter calls displayShareCount whenever a choice changes, so the counter label
            // stays in step with the choiceStatus flags.
            createShareAdapter.setListener(object : CreateShareAdapter.choiseStatusChangeLis {
                override fun displayShareCount() {
                    refreshChoiceCount()
                }
            })
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = (LinearLayoutManager.HORIZONTAL)
            rv_create_share.layoutManager = layoutManager
            rv_create_share.adapter = createShareAdapter

            // Position 0 opens the overlay with cl_create_share_pic, the composed share card; any
            // other position opens the overlay with just that image loaded into
            // iv_create_share_image.
            createShareAdapter.setOnItemClickListener { adapter, view, position ->
                var dataBeen = adapter.data[position] as CreateShareImageBeen
                if (position == 0) {
                    cl_create_share_pic_bg.visibility = View.VISIBLE
                    cl_create_share_pic.visibility = View.VISIBLE
                    ll_create_share_image.visibility = View.GONE
                } else {
                    cl_create_share_pic_bg.visibility = View.VISIBLE
                    cl_create_share_pic.visibility = View.GONE
                    ll_create_share_image.visibility = View.VISIBLE
                    PictureUtil.loadImg(iv_create_share_image, dataBeen.imageUrl, this)
                }
            }

            // Tapping the backdrop hides only the backdrop; the inner views keep their visibility
            // until the next item click resets them.
            cl_create_share_pic_bg.setOnClickListener {
                cl_create_share_pic_bg.visibility = View.GONE
            }
            tv_share_image_name.text = goodsBeen?.goodsName
            tv_create_share_rel.text = goodsBeen?.vipPrice
            tv_share_image_price.text = "原价 ¥" + goodsBeen?.marketPrice
            // Assigning paintFlags replaces the old flags, so the price gets exactly
            // strike-through plus anti-aliasing.
            tv_share_image_price.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            rv_create_share_lab.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL,false)
            val labelAdapter = LabelAdapter()
            rv_create_share_lab.adapter = labelAdapter
            // The !! makes a null picture list throw, so the list has to be present; an empty list
            // falls through to the single main-picture entry below.
            if (goodsBeen?.goodsCarouselPictures?.size!! > 0) {
                goodsBeen?.goodsCarouselPictures?.forEach {
                    val createShareImageBeen = CreateShareImageBeen()
                    createShareImageBeen.imageUrl = it
                    imageList.add(createShareImageBeen)
                }
                // The first image starts chosen and is flagged isFirst; shareMessage skips isFirst
                // entries as extra media, so with three pictures all left chosen the counter says
                // 3 while two extra images are shared.
                imageList[0].choiceStatus = true
                imageList[0].isFirst = true
            } else {
                val createShareImageBeen = CreateShareImageBeen()
                createShareImageBeen.choiceStatus = true
                createShareImageBeen.isFirst = true
                createShareImageBeen.imageUrl = goodsBeen?.goodsMainPicture
                imageList.add(createShareImageBeen)
            }

            createShareAdapter.setList(imageList)
            createShareAdapter.notifyDataSetChanged()
            // The first image, carousel or main picture, is also loaded into niv_create_share.
            PictureUtil.loadCommissionImg(niv_create_share, imageList[0].imageUrl, this)

            // Builds zero, one or two labels in a fixed order: type 1 for the coupon value, then
            // type 2 for the commission, each only when its text is non-empty.
            val labelBeen = ArrayList<CouponInfo>()
            if (goodsBeen?.couponInfo != null && !goodsBeen?.couponInfo?.fav.isNullOrEmpty()) {
                labelBeen.add(CouponInfo().apply {
                    fav = goodsBeen?.couponInfo?.fav
                    type = 1
                })
            }
            if (!goodsBeen?.commission.isNullOrEmpty()) {
                labelBeen.add(CouponInfo().apply {
                    fav = goodsBeen?.commission
                    type = 2
                })
            }
            labelAdapter.setList(labelBeen)
            labelAdapter.notifyDataSetChanged()
            val bean = GoodsShareHttpBean(
                goodsBeen?.goodsId,
                goodsBeen?.channelId.toString(),
                goodsBeen?.couponInfo?.fav,
                goodsBeen?.itemClickUrl,
                null,
                goodsBeen?.commission
            )
            // The reply arrives asynchronously in goodsShareV, which writes the share text.
            presenter.goodsShareP(this, bean)
        } else {

            // Same wiring as the goodsBeen branch, but prices come from specPrice, images from
            // goodsImgArray with images as the fallback, and labels from couponAmount and
            // cashValue.
            rv_create_share.isNestedScrollingEnabled = false
            createShareAdapter = CreateShareAdapter(this)
            createShareAdapter.setListener(object : CreateShareAdapter.choiseStatusChangeLis {
                override fun displayShareCount() {
                    refreshChoiceCount()
                }
            })
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = (LinearLayoutManager.HORIZONTAL)
            rv_create_share.layoutManager = layoutManager
            rv_create_share.adapter = createShareAdapter

            createShareAdapter.setOnItemClickListener { adapter, view, position ->
                var dataBeen = adapter.data[position] as CreateShareImageBeen
                if (position == 0) {
                    cl_create_share_pic_bg.visibility = View.VISIBLE
                    cl_create_share_pic.visibility = View.VISIBLE
                    ll_create_share_image.visibility = View.GONE
                } else {
                    cl_create_share_pic_bg.visibility = View.VISIBLE
                    cl_create_share_pic.visibility = View.GONE
                    ll_create_share_image.visibility = View.VISIBLE
                    PictureUtil.loadImg(iv_create_share_image, dataBeen.imageUrl, this)
                }
            }

            cl_create_share_pic_bg.setOnClickListener {
                cl_create_share_pic_bg.visibility = View.GONE
            }
            tv_share_image_name.text = goodsOwnerBeen?.goodsName
            tv_create_share_rel.text = goodsOwnerBeen?.specPrice
            tv_share_image_price.text = "原价 ¥" + goodsOwnerBeen?.marketPrice
            tv_share_image_price.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            rv_create_share_lab.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
            val labelAdapter = LabelAdapter()
            rv_create_share_lab.adapter = labelAdapter
            if (goodsOwnerBeen?.goodsImgArray?.size!! > 0) {
                goodsOwnerBeen?.goodsImgArray?.forEach {
                    val createShareImageBeen = CreateShareImageBeen()
                    createShareImageBeen.imageUrl = it
                    imageList.add(createShareImageBeen)
                }
                imageList[0].choiceStatus = true
                imageList[0].isFirst = true
            } else {
                val createShareImageBeen = CreateShareImageBeen()
                createShareImageBeen.choiceStatus = true
                createShareImageBeen.isFirst = true
                createShareImageBeen.imageUrl = goodsOwnerBeen?.images
                imageList.add(createShareImageBeen)
            }

            createShareAdapter.setList(imageList)
            createShareAdapter.notifyDataSetChanged()
            PictureUtil.loadCommissionImg(niv_create_share, imageList[0].imageUrl, this)

            val labelBeen = ArrayList<CouponInfo>()
            // The safe calls yield null when goodsCouponVO is missing, and isNullOrEmpty treats
            // that like an empty amount, so no label is added.
            if (!goodsOwnerBeen?.goodsCouponVO?.couponAmount.isNullOrEmpty()) {
                labelBeen.add(CouponInfo().apply {
                    fav = goodsOwnerBeen?.goodsCouponVO?.couponAmount
                    type = 1
                })
            }
            if (!goodsOwnerBeen?.cashValue.isNullOrEmpty()) {
                labelBeen.add(CouponInfo().apply {
                    fav = goodsOwnerBeen?.cashValue
                    type = 2
                })
            }
            labelAdapter.setList(labelBeen)
            labelAdapter.notifyDataSetChanged()
            // Only goodsId is sent for this model, unlike the six-field request built for
            // goodsBeen.
            val bean = GoodsShareHttpBean(goodsOwnerBeen?.goodsId)
            presenter.goodsShareP(this, bean)
        }
        // Runs for both models; the invitation code is null when UserStorage has no user info, and
        // the reply lands in registerPageV.
        presenter.registerPageP(
            this,
            RegisterPageCodeHttpBean(UserStorage.userInfo?.invitationCode)
        )

    }

    override fun createPresenter(): CreateSharePresenter = CreateSharePresenter()

    /*
    分享到微信：1
    分享到微信朋友圈：2
    分享到qq:3
    分享到qq空间:4
    保存图片：5
 */
    private fun shareMessage(type: Int, bitmap: Bitmap) {
        // Collects only images that are chosen and not flagged isFirst, as URL-based media; with
        // four pictures where the first and third are chosen, choiceList holds one entry.
        val choiceList = ArrayList<UMImage>()
        createShareAdapter.data.forEach {
            if (it.choiceStatus == true && it.isFirst != true) {
                choiceList.add(UMImage(this, it.imageUrl))
            }
        }
        // The rendered bitmap always goes first, ahead of any chosen extra images.
        val umImage = UMImage(this, bitmap)
        when (type) {
            1 -> {
                shareToPlatform(umImage, choiceList, SHARE_MEDIA.WEIXIN)

            }
            2 -> {
                shareToPlatform(umImage, choiceList, SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            3 -> {
                shareToPlatform(umImage, choiceList, SHARE_MEDIA.QQ)
            }
            4 -> {
                shareToPlatform(umImage, choiceList, SHARE_MEDIA.QZONE)
            }
            // Saving uses only the bitmap; choiceList is built but not used on this path.
            5 -> {
                saveImge(bitmap)
            }
        }
    }

    /**
     * 判断那种方式转发
     */
    fun shareToPlatform(umImage: UMImage, choiceList: List<UMImage>, shareMedia: SHARE_MEDIA) {
        // The list size picks a branch because each branch passes the extra images to withMedias
        // as separate arguments; the branches cover zero to six extra images.
        when (choiceList.size) {
            0 -> {
                // With no extra images only the bitmap is shared, and no text is attached; the
                // other branches add the text "hello".
                ShareAction(this).setPlatform(shareMedia).withMedia(umImage)
                    .setCallback(umListener).share();
            }
            1 -> {
                ShareAction(this).withMedias(umImage, choiceList[0]).setPlatform(shareMedia)
                    .withText("hello").setCallback(umListener).share()
            }
            2 -> {
                ShareAction(this).setPlatform(shareMedia)
                    .withMedias(umImage, choiceList[0], choiceList[1])
                    .setCallback(umListener).withText("hello").share()
            }
            3 -> {
                ShareAction(this).setPlatform(shareMedia)
                    .withMedias(umImage, choiceList[0], choiceList[1], choiceList[2])
                    .setCallback(umListener).withText("hello").share()
            }
            4 -> {
                ShareAction(this).setPlatform(shareMedia)
                    .withMedias(
                        umImage,
                        choiceList[0],
                        choiceList[1],
                        choiceList[2],
                        choiceList[3]
                    )
                    .setCallback(umListener).withText("hello").share()
            }
            5 -> {
                ShareAction(this).setPlatform(shareMedia)
                    .withMedias(
                        umImage,
                        choiceList[0],
                        choiceList[1],
                        choiceList[2],
                        choiceList[3],
                        choiceList[4]
                    )
                    .setCallback(umListener).withText("hello").share()
            }
            6 -> {
                ShareAction(this).setPlatform(shareMedia)
                    .withMedias(
                        umImage,
                        choiceList[0],
                        choiceList[1],
                        choiceList[2],
                        choiceList[3],
                        choiceList[4],
                        choiceList[5]
                    )
                    .setCallback(umListener).withText("hello").share()
            }
        }
    }

    //保存图片
    private fun saveImge(bitmap: Bitmap) {
        DownloadSaveImg.downloadImg(this, bitmap)
    }

    // The as casts throw if an extra exists under the key but holds another type; both extras may
    // be present, and both fields are then set.
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("detailGoodsBeen")) {
            goodsBeen = intent.getSerializableExtra("detailGoodsBeen") as GoodsBeen
        }
        if (intent.hasExtra("detailGoodsOwnerBeen")) {
            goodsOwnerBeen = intent.getSerializableExtra("detailGoodsOwnerBeen") as GoodsOwnerBeen
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to UMShareAPI so the Umeng SDK can finish share flows that come back
        // to this activity through onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    // Stores the URL on whichever model is present, which createShareView later passes to
    // measureSize, and shows the image in qrCode.
    override fun shareAppPromoCodeV(imageUrl: String) {
        if (goodsBeen != null && goodsBeen != null) {
            goodsBeen?.shareImageUrl = imageUrl
        }
        if (goodsOwnerBeen != null && goodsOwnerBeen != null) {
            goodsOwnerBeen?.shareImageUrl = imageUrl
        }
        PictureUtil.loadImg(qrCode, imageUrl, this)

    }

    /**
     * 商品分享数据获取成功
     */
    override fun goodsShareV(goodsShareBean: GoodsShareBean) {
        // Builds the text one line per non-empty field, in fixed order; for example, a name,
        // markPrice "99" and linkUrl, with nothing else set, give three lines: the name, the
        // on-sale price and the buy link.
        if (goodsBeen != null) {
            var shareText = ""
            if (!goodsBeen?.goodsName.isNullOrEmpty()) {
                shareText += goodsBeen?.goodsName + "\n"
            }
            if (!goodsShareBean.markPrice.isNullOrEmpty()) {
                shareText += " 【在售价】￥${goodsShareBean.markPrice}\n"
            }
            if (!goodsShareBean.markCouponPrice.isNullOrEmpty()) {
                shareText += " 【券后价】￥${goodsShareBean.markCouponPrice}\n"
            }
            if (!goodsShareBean.commission.isNullOrEmpty()) {
                shareText += " 【打开花香生活】再返还￥${goodsShareBean.commission}\n"
            }
            if (!goodsBeen?.vipPrice.isNullOrEmpty()) {
                shareText += " 【到手价】只要¥${goodsBeen?.vipPrice}\n"
            }
            if (!goodsShareBean.linkUrl.isNullOrEmpty()) {
                shareText += " 【抢购链接】${goodsShareBean.linkUrl}\n"
            }
            // The invite code here comes from paramDao under "key_invite_code", not from the
            // UserStorage code sent in registerPageP.
            if (!paramDao.getValue("key_invite_code").isNullOrEmpty()) {
                shareText += " 【登录邀请码】${paramDao.getValue("key_invite_code")}\n"
            }
            // The model line is appended last, with its fixed quote layout and trailing spaces.
            if (!goodsShareBean.model.isNullOrEmpty()) {
                shareText += "  -----------------\n" +
                        "  复制文案(\"${goodsShareBean.model}\"\n" +
                        "                            "
            }
            tie_share_input.setText(shareText)
        }
        // If both models are set, this block runs second, and its setText replaces the text
        // written by the goodsBeen block.
        if (goodsOwnerBeen != null) {
            var shareText = ""
            if (!goodsOwnerBeen?.goodsName.isNullOrEmpty()) {
                shareText = goodsOwnerBeen?.goodsName + "\n"
            }
            if (!goodsShareBean.markPrice.isNullOrEmpty()) {
                shareText += " 【在售价】￥${goodsShareBean.markPrice}\n"
            }
            if (!goodsShareBean.markCouponPrice.isNullOrEmpty()) {
                shareText += " 【券后价】￥${goodsShareBean.markCouponPrice}\n"
            }
            if (!goodsShareBean.commission.isNullOrEmpty()) {
                shareText += " 【打开花香生活】再返还￥${goodsShareBean.commission}\n"
            }
            if (!goodsOwnerBeen?.specPrice.isNullOrEmpty()) {
                shareText += " 【到手价】只要¥${goodsOwnerBeen?.specPrice}\n"
            }
            // The download line is added for every owner model, whatever fields are empty.
            shareText += " 【下载链接】https://shop.example/location.html\n"
            if (!paramDao.getValue("key_invite_code").isNullOrEmpty()) {
                shareText += " 【登录邀请码】${paramDao.getValue("key_invite_code")}\n"
            }
            tie_share_input.setText(shareText)
        }
    }

    // A new converter is made per click, and the listener is set before measureSize so bitmapDone
    // has a target; the click's type is carried through the closure to shareMessage.
    fun createShareView(type: Int) {
        val viewConversionBitmap = ViewConversionBitmap()
        viewConversionBitmap.setBitmapDoneListener(object :
            ViewConversionBitmap.BitmapDoneListener {
            override fun bitmapDone(bitmap: Bitmap) {
                shareMessage(type, bitmap)
            }
        })
        viewConversionBitmap.measureSize(this, goodsBeen, goodsOwnerBeen)
    }

    // Counts every chosen image, including the first, so while the first stays chosen the label
    // reads one more than the number of extra images shareMessage sends.
    fun refreshChoiceCount() {
        var count = 0
        createShareAdapter.data.forEach {
            if (it.choiceStatus == true) {
                count += 1
            }
        }
        tv_cur_choice_num.text = "已选择${count}张图片"
    }

    // Does the same work as shareAppPromoCodeV, using qrCodeUrl; whichever of the two callbacks
    // runs last sets the stored URL and the qrCode image.
    override fun registerPageV(registerPageBean: RegisterPageBean) {
        if (goodsBeen != null && goodsBeen != null) {
            goodsBeen?.shareImageUrl = registerPageBean.qrCodeUrl
        }
        if (goodsOwnerBeen != null && goodsOwnerBeen != null) {
            goodsOwnerBeen?.shareImageUrl = registerPageBean.qrCodeUrl
        }
        PictureUtil.loadImg(qrCode, registerPageBean.qrCodeUrl, this)
    }
}
