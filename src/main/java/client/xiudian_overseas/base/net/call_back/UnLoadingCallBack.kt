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

        val users = JSON.parseObject(bodyStr, ResponseBeen::class.java)
        if (users != null) {
            if (users.status == "1") {
                callBackSuccess(users)
            } else if (users.status == "0") {
                // Without a context the re-login popup is skipped silently.
                if (mContext != null) {
                    showTipContentPop(mContext!!, "请重新登陆")
                }
            } else {
                if (!users.message.isNullOrEmpty()) {
                    showToastMsg(users.message!!)
                }
                callBackFail(NullPointerException(), users.message ?: netErrorMsg)

            }
        }
    }

    /**
     * Network errors only show a toast, with no callBackFail. Other errors pass e.message, which
     * becomes "null" when absent.
     */
    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
        Log.e("onFailure", " onFailure " + e + " ")
        if (isNetWorkError)
            showToastMsg(netErrorMsg)
        else
            callBackFail(e, e.message.toString())

    }

    abstract fun callBackSuccess(responseBeen: ResponseBeen)

    abstract fun callBackFail(e: Throwable?, msg: String)

}
