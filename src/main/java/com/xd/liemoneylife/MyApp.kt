/*
 * Application startup: restores the saved language, then sets up ARouter routing with logging and
 * debug mode on, then JPush, the Kepler SDK and AliBaichuanHelper, in that order. ARouter's log
 * and debug switches are turned on before ARouter.init so that they apply to its setup.
 */
package com.xd.liemoneylife

import android.content.Context
import android.util.Log
import client.xiudian_overseas.base.app.BaseApplication
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.selnovan.coroutines.languange.LanguageUtil
import com.kepler.jd.Listener.AsyncInitListener
import com.kepler.jd.login.KeplerApiManager
import com.xd.mallmodel.util.AliBaichuanHelper

class MyApp : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        //设置语言
        val sharedPreferences = getSharedPreferences("language", Context.MODE_PRIVATE)
        val language = sharedPreferences.getString("language", "")
        // The language comes from the "language" preferences file under the same key, and is an
        // empty string when nothing was saved.
        LanguageUtil.attachBaseContext(this, language!!)

        // 开启日志
        ARouter.openLog()
        // 开启调试模式
        ARouter.openDebug()
        //初始化路由
        ARouter.init(this)

        // As with ARouter, JPush debug mode is switched on before init.
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)

        initUnion()
        AliBaichuanHelper.initSDK(this)
    }

    private fun initAliBaichuan() {
    }

    private fun initUnion() {
        // This returns at once, and the success or failure arrives later through the listener,
        // where it is only logged.
        KeplerApiManager.asyncInitSdk(this,
            "YOUR_KEPLER_APP_KEY",
            "YOUR_KEPLER_APP_SECRET",
            object : AsyncInitListener {
                override fun onSuccess() {
                    Log.e("Kepler", "Kepler asyncInitSdk onSuccess ")
                }

                override fun onFailure() {
                    Log.e("Kepler", "Kepler asyncInitSdk 授权失败，请检查 lib 工程资源引用；包名,签名证书是否和注册一致")
                }
            })
    }

    private fun initAlibc() {
    }
}
