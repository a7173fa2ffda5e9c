/*
 * Shows the signed-in user's invitation code and QR image, and lets the user copy an invite text
 * or share a generated poster. On setup it wires two click handlers and asks the presenter for
 * register page data using the user's invitation code. The view callbacks store the QR URL in
 * imageUrl and load it into the image view. Tapping the share row lazily builds one
 * SharePopupWindow. Each item in it renders a poster bitmap from imageUrl and the stored invite
 * code, then shares it through Umeng to WeChat, WeChat Moments, QQ or QZone, saves it, or just
 * closes. onActivityResult passes results on to the Umeng share API.
 */
package com.xd.liemoneylife.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.ext.getParamDao
import client.torsavan_overseas.base.ui.activity.BaseMvpActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.xd.liemoneylife.R
import com.xd.liemoneylife.mvp.invitationRegist.InvitationRegistPresenter
import com.xd.liemoneylife.mvp.invitationRegist.InvitationRegistView
import com.xd.mallmodel.util.ViewConversionBitmapPoster
import com.torsavan.provider.been.http.RegisterPageCodeHttpBean
import com.torsavan.provider.been.json.RegisterPageBean
import com.torsavan.provider.util.DownloadSaveImg
import com.torsavan.provider.util.PictureUtil
import com.torsavan.provider.widget.SharePopupWindow

/**
 * Implements InvitationRegistView itself; shareAppPromoCodeV and registerPageV are the view
 * callbacks that supply the QR image URL.
 */
class InvitationRegistActivity : BaseMvpActivity<InvitationRegistView, InvitationRegistPresenter>(),
    InvitationRegistView {
    /**
     * Only registerPageV or shareAppPromoCodeV set this. Until either has run, the share items do
     * nothing.
     */
    private lateinit var imageUrl: String
    /**
     * Created on the first share tap and reused after that; null before then.
     */
    private var sharePopWindows: SharePopupWindow? = null
    override fun createPresenter() = InvitationRegistPresenter()
    /**
     * No launch extras are read.
     */
    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView() = R.layout.activity_invitation_regist

    override fun initView() {
        init()
    }

    fun init() {
        val textView: TextView = findViewById(R.id.tv_owner_code)
        textView.text = UserStorage.getUserInfo()?.invitationCode.toString()

        val copyLink = findViewById<LinearLayout>(R.id.ll_copy_link)
        copyLink.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text uses the invite code from the parameter store, not the code
                // shown in tv_owner_code, so the two can differ.
                val inviteCode = getParamDao().getValue("key_invite_code")
                cm.primaryClip =
                    ClipData.newPlainText(
                        "Label",
                        "我正在用花香生活，先领券再拿返现，自用省钱，分享赚钱，快来加入吧！我的邀请码：${inviteCode}，下载：https://shop.example/location.html"
                    )

                Toast.makeText(this@InvitationRegistActivity, "复制成功，复制到粘贴板", Toast.LENGTH_SHORT).show()

            }

        })

        val shareQr = findViewById<LinearLayout>(R.id.ll_share_qr)
        shareQr.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the first tap builds the popup and its item listener; later taps reshow it
                // only when it is not already visible.
                if (null == sharePopWindows) {
                    sharePopWindows = SharePopupWindow(this@InvitationRegistActivity, onClickListener = object :
                        View.OnClickListener {
                        // One listener serves every item in the popup; the tapped view v picks the
                        // action once the poster bitmap is ready.
                        override fun onClick(v: View?) {
                            if (!this@InvitationRegistActivity::imageUrl.isInitialized) return
                            // A new poster is built on each tap, and its done listener is set
                            // before measureSize is called, so the finished bitmap has a receiver.
                            val poster = ViewConversionBitmapPoster()
                            poster.setBitmapDoneListener(object :
                                ViewConversionBitmapPoster.BitmapDoneListener {
                                override fun bitmapDone(bitmap: Bitmap) {
                                    val image = UMImage(this@InvitationRegistActivity, bitmap)
                                    when (v?.id) {
                                        R.id.ll_wechat -> {
                                            ShareAction(this@InvitationRegistActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(image)
                                                .setCallback(umListener).share()
                                        }
                                        R.id.ll_friend_round -> {
                                            ShareAction(this@InvitationRegistActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(image)
                                                .setCallback(umListener).share()

                                        }
                                        R.id.ll_QQ -> {
                                            ShareAction(this@InvitationRegistActivity).setPlatform(SHARE_MEDIA.QQ)
                                                .withMedia(image)
                                                .setCallback(umListener).share()

                                        }
                                        R.id.ll_QQ_room -> {
                                            ShareAction(this@InvitationRegistActivity).setPlatform(SHARE_MEDIA.QZONE)
                                                .withMedia(image)
                                                .setCallback(umListener).share()

                                        }
                                        R.id.ll_save_pic -> {
                                            DownloadSaveImg.downloadImg(this@InvitationRegistActivity, bitmap)

                                        }
                                        // Cancel is matched only after a poster has been rendered,
                                        // so even closing the popup first builds the bitmap.
                                        R.id.bt_cancel -> {
                                            sharePopWindows?.dismiss()

                                        }
                                    }
                                    // Runs after every branch, including ids that match none, so
                                    // the popup closes after any item; for cancel this is a second
                                    // dismiss.
                                    sharePopWindows?.dismiss()
                                }

                            })
                            // The poster combines the QR image at imageUrl with the invite code
                            // from the parameter store, the same value the copy link uses.
                            poster.measureSize(
                                this@InvitationRegistActivity,
                                imageUrl,
                                getParamDao().getValue("key_invite_code")
                            )
                        }

                    })
                    // Anchored to the root layout at bottom centre with no offset.
                    sharePopWindows?.showAtLocation(
                        findViewById<ConstraintLayout>(R.id.cl_invitation_register_main),
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                    )
                } else if (sharePopWindows?.isShowing == false) {
                    sharePopWindows?.showAtLocation(
                        findViewById<ConstraintLayout>(R.id.cl_invitation_register_main),
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                    )

                }
            }

        })

        // The request carries the stored user's invitation code, or null when no user info or no
        // code is stored.
        presenter.registerPageP(this, RegisterPageCodeHttpBean(UserStorage.getUserInfo()?.invitationCode))

    }

    /**
     * Passed to every share branch; each callback is empty, so share outcomes are not acted on.
     */
    val umListener: UMShareListener = object : UMShareListener {

        override fun onResult(platform: SHARE_MEDIA?) {
        }

        override fun onStart(platform: SHARE_MEDIA?) {
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
        }

        override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super so the Umeng share API receives the results of activities it
        // launched for a platform.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun shareAppPromoCodeV(url: String) {
        // Whichever of this and registerPageV runs last decides the URL the poster uses.
        imageUrl = url
        PictureUtil.loadImg(findViewById(R.id.iv_invitation_qr), url, this)

    }

    override fun registerPageV(registerPageBean: RegisterPageBean) {
        // A null qrCodeUrl still initializes imageUrl, as an empty string, so the share guard no
        // longer blocks the items.
        imageUrl = registerPageBean.qrCodeUrl ?: ""
        PictureUtil.loadImg(findViewById(R.id.iv_invitation_qr), registerPageBean.qrCodeUrl, this)

    }


}
