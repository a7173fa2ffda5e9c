/*
 * Parses the response body into ResponseBeen and routes it by status, without a loading state of
 * its own. Failures take one of two branches: network errors only show the netErrorMsg toast, and
 * other errors go to callBackFail.
 */
package client.xiudian_overseas.base.net.call_back

import android.util.Log
import client.torsavan_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.BaseObserver
import com.alibaba.fastjson.JSON
import okhttp3.ResponseBody

abstract class UnLoadingCallBack : BaseObserver(), IViewCallBcak {


    /**
     * Status "1" goes to callBackSuccess, and other statuses except "0" go to callBackFail, with
     * netErrorMsg when the message is missing. Status "0" makes no callback.
     */
    override fun onSuccess(body: ResponseBody) {
        val bodyStr = body.string()
        Log.e("callBacksuccess", " 返回参数 " + bodyStr + " ")
        if (bodyStr.isNullOrEmpty())
            return callBackFail(NullPointerException(), "网络数据为空！")

        // A null parse result ends the method with no callback.
        val response = JSON.parseObject(bodyStr, ResponseBeen::class.java)
        if (response != null) {
            if (response.status == "1") {
                callBackSuccess(response)
            } else if (response.status == "0") {
                if (mContext != null) {
                    // Without a context the re-login popup is skipped entirely.
                    showTipContentPop(mContext!!, "请重新登陆")
                }
            } else {
                if (!response.message.isNullOrEmpty()) {
                    showToastMsg(response.message!!)
                }
                callBackFail(NullPointerException(), response.message ?: netErrorMsg)

            }
        }
    }

    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
        Log.e("onFailure", " onFailure " + e + " ")
        // When isNetWorkError is true, callBackFail is not called at all. Otherwise e.message is
        // passed as text, so an exception with no message passes the string "null".
        if (isNetWorkError)
            showToastMsg(netErrorMsg)
        else
            callBackFail(e, e.message.toString())

    }

    abstract fun callBackSuccess(responseBeen: ResponseBeen)

    /**
     * e may be null and msg is always given by the caller.
     */
    abstract fun callBackFail(e: Throwable?, msg: String)

}
