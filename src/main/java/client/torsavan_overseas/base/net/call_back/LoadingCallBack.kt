/*
 * Turns a raw HTTP response body into callbacks: the body is read as text, parsed with fastjson
 * into ResponseBeen and routed by its status string. Status "1" goes to callBackSuccess. Status
 * "0" clears stored user data through ActivityDateManager and opens the login route with ARouter.
 * Any other status shows the message and calls callBackFail. Transport failures from onFailure
 * also reach callBackFail, with the net_error string, so subclasses only supply the two abstract
 * callbacks.
 */
package client.torsavan_overseas.base.net.call_back

import android.util.Log
import client.xiudian_overseas.base.R
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.BaseObserver
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.net.call_back.IViewCallBcak
import client.xiudian_overseas.base.util.ActivityDateManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import okhttp3.ResponseBody

abstract class LoadingCallBack : BaseObserver(), IViewCallBcak {
    override fun onRequestStart() {
        return
    }

    override fun onSuccess(body: ResponseBody) {
        // OkHttp's string() uses up the body, so it is read once and the same text is used for
        // both the log and the parse.
        val bodyStr = body.string()
        Log.e("callBacksuccess", " 返回参数 " + bodyStr + " ")
        if (bodyStr.isNullOrEmpty())
            return callBackFail(NullPointerException(), "网络数据为空！")
        // When parsing gives null, onSuccess ends without calling any callback.
        val response = JSON.parseObject(bodyStr, ResponseBeen::class.java)
        if (response != null) {
            if (response.status == "1") {
                callBackSuccess(response)
            } else if (response.status == "0") {
                ActivityDateManager.cleanUserDate()
                ARouter.getInstance().build("/login/loginActivity").navigation()


            } else {

                if (!response.message.isNullOrEmpty()) {
                    showToastMsg(response.message!!)
                }
                // For status "2" with message "bad", "bad" is shown as a toast and then passed to
                // callBackFail; with no message there is no toast, and the net_error string is
                // passed instead.
                callBackFail(NullPointerException(), response.message ?: resStr(mContext, R.string.net_error))

            }
        }
    }

    /**
     * A null or empty input gives "". Text containing "msg" or "title" gives MsgBeen's msg. Other
     * text, and such text that is not JSON, is returned as is (CommonUtil.msgJSON).
     */
    protected fun msgJSON(msg: String?): String = CommonUtil.msgJSON(msg)


    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
        Log.e("onFailure", " onFailure " + e + " ")
        // callBackFail runs for every failure, but the toast appears only when isNetWorkError is
        // true.
        callBackFail(e, resStr(mContext, R.string.net_error))
        if (isNetWorkError)
            showToastMsg(resStr(mContext, R.string.net_error))
    }

    abstract fun callBackSuccess(responseBeen: ResponseBeen)

    /**
     * Callers that leave out msg get the text "null".
     */
    abstract fun callBackFail(e: Throwable, msg: String = "null")
    fun onTokenExpired() {}
}
