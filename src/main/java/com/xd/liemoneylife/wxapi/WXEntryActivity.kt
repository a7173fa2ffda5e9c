/*
 * Receives WeChat SDK callbacks: onCreate passes the launching intent to the shared API object,
 * which calls back onReq or onResp. A successful SendAuth response hands its code to WXLogin and
 * leaves the screen, and a cancel or denial finishes it. A response of type 5 posts a PayResultBus
 * with its success on EventBus, then finishes.
 */
package com.xd.liemoneylife.wxapi

import android.app.Activity
import android.os.Bundle
import android.util.Log

import client.xiudian_overseas.base.app.BaseApplication

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.selvelix.usermodule.helper.WXLogin
import com.torsavan.provider.been.bus.PayResultBus

import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.getInstance().api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}
    override fun onResp(response: BaseResp) {
        val errCode = response.errCode
        Log.d("TAG", errCode.toString())
        when (errCode) {
            // A success that is not a SendAuth response does nothing here, though the type check
            // below may still handle it.
            CODE_OK -> if (response is SendAuth.Resp) {
                //授权成功
                val code = response.code
                WXLogin.onLoginResponse(code)
                onBackPressed()
            }
            // A cancelled or refused sign-in closes this screen.
            CODE_CANCELED, CODE_DENIED -> finish()
        }
        if (response.type == 5) {
            if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(PayResultBus(true))
            } else EventBus.getDefault().post(PayResultBus(false))
            finish()
        }
    }

    /**
     * These are compared with BaseResp.errCode; any other code leaves the when without action.
     */
    companion object {
        //WX
        const val CODE_OK = 0
        const val CODE_CANCELED = -2
        const val CODE_DENIED = -4
    }
}
