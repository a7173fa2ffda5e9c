/*
 * Runs the app's start screen as a numbered sequence driven by loginStep: step 1 checks
 * permissions, step 2 checks whether the agreement was accepted, step 3 loads user data, and step
 * 4 opens MainActivity. Network callbacks and the permission and agreement dialogs move the flow
 * forward. Once data is loaded, a splash banner may be fetched and shown with a skip countdown
 * that also ends in step 4. The isLeave flag makes sure the several paths into step 4 navigate
 * only once. Pending requests and the countdown are disposed in onDestroy.
 */
package com.xd.liemoneylife.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.xd.liemoneylife.R
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.ext.getParamDao
import client.torsavan_overseas.base.net.RetrofitManager
import client.torsavan_overseas.base.net.call_back.LoadingCallBack
import client.torsavan_overseas.base.net.callBackRequest
import client.torsavan_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.selvelix.usermodule.api.UserApi
import com.selvelix.usermodule.http.RetrofitClient
import com.selvelix.usermodule.http.call
import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.ui.adapter.BannerViewHolder
import com.torsavan.provider.util.SystemUtils
import com.zhouwei.mzbanner.MZBannerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.startActivity

class SplashActivity : BaseActivity(){
    private lateinit var api: UserApi
    private val disposable = CompositeDisposable()
    private var countDownDisposable: Disposable? = null
    /**
     * Set to true only when the agreement dialog is shown. A logged-in user's load then goes
     * straight to step 4 and skips the banner. The logged-out branch ignores this flag.
     */
    private var isFirstRun:Boolean = false
    /**
     * Becomes true after the first navigation. Later step 4 calls from the skip tap, countdown
     * completion or a banner failure then return early.
     */
    private var isLeave = false
    /**
     * Filled by getSplashBanner and read later by the page click listener and the delayed
     * countdown start.
     */
    var banners: MutableList<BannerBeen>? =  ArrayList()
    override fun initView() {
        api = RetrofitClient.getInstance().userApi
        getParamDao().setBooleanValue("needSearchClip",true)
        // Starts the sequence each time the view is set up.
        loginStep(1)
    }

    private val permissionArray = arrayOf(
            "android.permission.CAMERA", //相机
            "android.permission.READ_EXTERNAL_STORAGE", //读取外部储存空间
            "android.permission.WRITE_EXTERNAL_STORAGE" //写入外部存储空间
    )
    /**
     * Matched in onRequestPermissionsResult so that only this request resumes the flow.
     */
    private val REQUEST_PERMISSION_CODE = 168

    private fun displayAgreement() {
        isFirstRun = true
        DialogManagerUtils.getInstance().showTipContentAndHintPop(this,
                "服务协议和隐私政策",
                "请您务必审慎阅读，充分理解\"服务协议\"和\"隐私协议\"各款项，" +
                        " 包括但不限于为了向您提供即时通讯、内容分享等服务，我们需要收集您的设备信息、操作日志等个人信息。您可以在\"设置\"中查看、变更、删除个人信息并管理您的授权。您可阅读" +
                        "<font color=#ed2860 >" +
                        "<a href=\"http://shop.example/agreement/userAgreement%20.html\">《服务协议》</a>" +
                        "</font>和<font color=#ed2860 >" +
                        "<a href=\"http://shop.example/agreement/privacyAgreement.html\">《隐私协议》</a>" +
                        "</font></font>了解详细信息。如您同意， " +
                        "请点击\"同意\"开始接收我们的服务",
                {
                    loginStep(3)
                    // Step 2 treats any non-empty value under this key as accepted, so the dialog
                    // is shown only until the user agrees once.
                    getParamDao().setValue("isFist","1")
                }, {
            // Declining closes the splash screen without loading data or navigating.
            finish()
        })
    }

    private fun checkPermission(): Boolean {
        // True only when no permission in the array is denied. An empty array would also count as
        // granted.
        return permissionArray.none { packageManager.checkPermission(it, packageName) == PackageManager.PERMISSION_DENIED }
    }


    private fun lacksPermissions(): Boolean {
        for (permission in permissionArray) {
            if (lacksPermission(permission)) {
                return true
            }
        }
        return false
    }

    private fun lacksPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) ==
                PackageManager.PERMISSION_DENIED
    }


    /**
     * Always asks for the whole permissionArray, and only when at least one of its permissions is
     * still denied.
     */
    private fun requestPermissions(vararg permissions: String) {
        if (lacksPermissions()) {
            ActivityCompat.requestPermissions(this, permissionArray, REQUEST_PERMISSION_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The flow continues whether or not every requested permission is granted.
        if (requestCode == REQUEST_PERMISSION_CODE)
            loginStep(2)
    }
    /**
     * 加载数据
     */
    private fun loadData(){
        if (UserStorage.isLogin()) {
            // The user info request finishes before the service number is requested, so the two
            // steps always run in this order. Non-null data is saved and reloaded; null data signs
            // the user out.
            api.getUserInfo()
                    .call(this,disposable,false) {
                        val info = this.data
                        if (info!=null){
                            UserStorage.save(info)
                            UserStorage.loadUserInfo()
                        }else{
                            UserStorage.doOnSignOut()
                        }
                        api.findServiceTel()
                                .call(this@SplashActivity,disposable,false) {
                                    val serviceTel = this.data
                                    // A null service number is stored as an empty string.
                                    getParamDao().setValue("serviceTel",serviceTel?:"")
                                    if (isFirstRun){
                                        loginStep(4)
                                    }else{
                                        getSplashBanner()
                                    }
                                }
                    }
        } else {
            api.findServiceTel()
                    .call(this,disposable,false) {
                        val serviceTel = this.data
                        getParamDao().setValue("serviceTel",serviceTel?:"")
                       getSplashBanner()
                    }
        }
    }

    /**
     * 跳转到主页面
     */
    private fun gotoNextActivity(index: Int) {
            // Only index 1 navigates. Any other value does nothing.
            when (index) {
                1 -> {
                    //跳转到主页面
                    startActivity<MainActivity>()
                    finish()
                }
                else -> {
                }
            }
        }

    /**
     * Steps 1 and 2 may move to the next step at once in the same call. Step 3 only starts
     * asynchronous requests, whose callbacks later reach step 4 directly or through the banner.
     */
    fun loginStep(index: Int) {
        when (index) {
            1 -> {
                if (checkPermission())
                    loginStep(2)
                else
                    requestPermissions()
            }
            2 -> {
                val agreed = getParamDao().getValue("isFist")
                if (agreed.isNullOrEmpty())
                    displayAgreement()
                else
                    loginStep(3)
            }
            3 -> {
                loadData()
            }
            4 -> {
                // Keeps MainActivity from being started twice when several triggers fire.
                if (isLeave) return
                gotoNextActivity(1)
                isLeave = true
            }
        }
    }



    /**
     * Shows the banner and skip label, then counts down once per second with no first delay.
     * Example: waitTime 3 takes four ticks, t = 0..3, which map to 3, 2, 1, 0. The label shows 3s
     * down to 0s, and onComplete then calls step 4 about three seconds after the first tick.
     */
    internal fun countDown(waitTime:Int) {
        val bannerView =  findViewById<MZBannerView<BannerBeen>>(R.id.splash_banner)
        bannerView.visibility = View.VISIBLE
        val time = findViewById<TextView>(R.id.tv_splash_banner_time)
        time.visibility = View.VISIBLE
        // Tapping the label skips the wait. If the countdown later completes, the isLeave check
        // turns that call into a no-op.
        findViewById<TextView>(R.id.tv_splash_banner_time).setOnClickListener {
            loginStep(4)
        }
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((waitTime+1).toLong())//设置循环次数
                .map{t ->  (waitTime - t)} //转换为剩余秒数
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {

                    override fun onSubscribe(d: Disposable) {
                        // Kept apart from the composite. Only onDestroy disposes it.
                        this@SplashActivity.countDownDisposable = d
                    }

                    override fun onNext(t: Long) {
                        findViewById<TextView>(R.id.tv_splash_banner_time).text = "跳过 ${t}s"
                    }

                    // An error only prints the stack trace and does not call step 4.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    //计数完毕调用
                    override fun onComplete() {
                        loginStep(4)
                    }
                })
    }

    /**
     * 获取引导页广告
     */
    internal fun getSplashBanner() {

        RetrofitManager.getInstance().setCreate(ProviderApi::class.java).goodsOpenScreenList().callBackRequest(this,object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // A null array gives zero loop passes, leaving banners empty, so the flow goes to
                // step 4. Each element becomes a BannerBeen, and its ad field is copied from the
                // element's "isAd" key.
                val array = JSONArray.parseArray(responseBeen.data)
                for (i in 0 until (array?.size ?: 0)) {
                    val jsonObject = array?.getJSONObject(i)
                    val been = JSON.toJavaObject(jsonObject, BannerBeen::class.java)
                    been.ad = jsonObject!!.getString("isAd")
                    banners?.add(been)
                }
                if ((banners?.size ?: 0) > 0) {
                    val bannerView = findViewById<MZBannerView<BannerBeen>>(R.id.splash_banner)
                    // With a single page, looping is turned off.
                    if (banners?.size == 1) {
                        bannerView?.setCanLoop(false)
                    }
                    //点击
                    bannerView.setBannerPageClickListener { _, position ->
                        val bean: BannerBeen? = banners?.get(position)
                        if (bean != null) {
                            // Opens the clicked page's linkUrl in a browser.
                            SystemUtils.openBrowser(this@SplashActivity, bean.linkUrl)
                        }
                    }
                    bannerView.setPages(banners) { BannerViewHolder() }
                    // One second after the pages are set, the first banner's waitTime starts the
                    // countdown. If that value is null, no countdown starts.
                    Handler().postDelayed({ banners?.get(0)?.waitTime?.let { countDown(it.toInt()) } }, 1000)

                } else
                    loginStep(4)
            }

            // A failed banner request is toasted, and the start goes on to step 4.
            override fun callBackFail(e: Throwable, msg: String) {
                ToastUtil.Toast_ShortUtil(this@SplashActivity, msg)
                loginStep(4)
            }

        })
    }
    /**
     * Disposing the composite cancels any user or service requests still registered in it. The
     * countdown is disposed through its own field.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownDisposable?.dispose()
        countDownDisposable = null
        disposable.dispose()

    }
    override fun initIntentData(intent: Intent) {
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initLayoutView(): Int {
        // Layout that supplies splash_banner and tv_splash_banner_time, which countDown and
        // getSplashBanner look up.
        return R.layout.activity_splash
    }
}
