/*
 * Follows the same read, log and parse path as LoadingCallBack, but every parsed response first
 * goes to callResponseBeen and then splits on status two ways. Status "0" shows a re-login tip
 * popup when mContext is set. Any other status shows the message, if present, and calls
 * callBackFail.
 */
package client.xiudian_overseas.base.net.call_back

import android.util.Log
import client.xiudian_overseas.base.R
import client.torsavan_overseas.base.been.ResponseBeen
import client.torsavan_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.BaseObserver
import client.xiudian_overseas.base.util.CommonUtil
import com.alibaba.fastjson.JSON
import okhttp3.ResponseBody

abstract class CustomLoadingCallBack : BaseObserver(), IViewCallBcak {
    override fun onRequestStart() {

    }


    override fun onSuccess(body: ResponseBody) {
        val bodyStr = body.string()
        Log.e("callBacksuccess", " 返回参数 " + bodyStr + " ")
        if (bodyStr.isNullOrEmpty())
            return callBackFail(NullPointerException(), "网络数据为空！")

        val response = JSON.parseObject(bodyStr, ResponseBeen::class.java)
        if (response != null) {
            // Runs before the status check, so subclasses see every parsed response whatever its
            // status.
            callResponseBeen(response)
            if (response.status == "0") {
                // The popup needs a context; when mContext is null nothing is shown.
                if(mContext!=null){
                    showTipContentPop(mContext!!, "请重新登陆")
                }
            } else {
                if (!response.message.isNullOrEmpty()) {
                    showToastMsg(response.message!!)
                }
                callBackFail(NullPointerException(), response.message ?: resStr(mContext, R.string.net_error))

            }
        }
    }

    /**
     * A null or empty input gives "". Text containing "msg" or "title" is parsed as MsgBeen, and
     * its msg is returned, so {"msg":"x"} gives "x". Other text, and such text that is not JSON,
     * comes back unchanged (CommonUtil.msgJSON).
     */
    protected fun msgJSON(msg: String?): String = CommonUtil.msgJSON(msg)


    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
        Log.e("onFailure", " onFailure " + e + " ")
        // Every failure reaches callBackFail, and network errors also get a toast.
        callBackFail(e, resStr(mContext, R.string.net_error))
        if (isNetWorkError)
            showToastMsg(resStr(mContext, R.string.net_error))
    }

    abstract fun callBackSuccess(responseBeen: ResponseBeen)

    /**
     * Unlike LoadingCallBack, e may be null and msg has no default.
     */
    abstract fun callBackFail(e: Throwable?, msg: String)

    abstract fun callResponseBeen(responseBeen: ResponseBeen)

}
