/*
 * Application subclass that, when the app starts, publishes itself as the shared instance, opens
 * the parameter store, resets click timing, then registers with WeChat and configures Umeng with
 * WeChat and QQ platform keys.
 */
package client.xiudian_overseas.base.app

import android.app.Application

import client.torsavan_overseas.base.common.ConstantUtil
import client.torsavan_overseas.base.db.ParamDao
import client.torsavan_overseas.base.db.ParamDaoInit
import client.xiudian_overseas.base.util.NoDoubleClickUtils

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

open class BaseApplication : Application () {

    companion object{
        /**
         * Starts as a plain constructed object, not the running app, until onCreate replaces it;
         * if getInstance is called before then, reading paramsDB or api on that object throws,
         * since both are lateinit.
         */
        private var instance = BaseApplication()
        fun getInstance() = instance
    }

    lateinit var paramsDB: ParamDao

    //是否重复登录
    @Volatile
    var isAgainLoginDialog = false

    lateinit var api: IWXAPI

    override fun onCreate() {
        super.onCreate()
        // Assigned before the remaining setup steps, so any code those steps run through
        // getInstance already gets this instance.
        instance = this
        paramsDB = ParamDaoInit().initParamDao(this)
        NoDoubleClickUtils.initLastClickTime()
        registerToWX()
        initUM()
    }

    private fun registerToWX() {
        //第二个参数是指你应用在微信开放平台上的AppID
        api = WXAPIFactory.createWXAPI(this, ConstantUtil.APP_ID, true)
        //将应用的appId注册到微信
        api.registerApp(ConstantUtil.APP_ID)
    }

    private fun initUM() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
            "umeng", UMConfigure.DEVICE_TYPE_PHONE, "")

        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET")
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY")

    }

}
