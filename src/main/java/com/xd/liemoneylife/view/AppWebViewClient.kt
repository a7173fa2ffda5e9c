package com.xd.liemoneylife.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import client.torsavan_overseas.base.ext.isNotNullOrEmpty
import client.torsavan_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.util.RegexUtil

import com.torsavan.provider.util.SystemUtils

/**
 * context is used to check installed apps and to start outside activities; iWebClient receives
 * authResult when a web URL reaches the back URL.
 */
class AppWebViewClient(val context: Context, var iWebClient: IWebClient) :
    WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

        // 一些特殊的url，有些是自定义scheme,还有些是前端倔强的要拼到完整url上，需要跳到外部浏览器，总之需要特别处理一下
        try {
            // Any URL beginning with http or ftp skips this branch, and that includes https. A
            // null url throws here, and the catch below returns false.
            if (!url!!.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                val uri = Uri.parse(url)
                val scheme = uri.scheme //协议
                val host = uri.host //主机
                var parse: Uri? = null //为跳转到其他app处理的uri

                val fragmentUri = uri.fragment
                if (fragmentUri.isNotNullOrEmpty()) {
                    if (fragmentUri != null && fragmentUri.contains("scheme=")) { //拼多多拼接url特殊处理
                        val other = RegexUtil.getSubUtilSimple(url, "scheme=(.*?);") //先获取拼多多的scheme

                        // 把 intent:// 换成 fragment 里给出的 scheme
                        val str = url.replace("intent://", "$other://")
                        println(str.toString())
                        parse = Uri.parse(str)
                    } else {
                        parse = Uri.parse(url)
                    }
                } else {
                    parse = Uri.parse(url)
                }

                // The scheme comes from the URL before rewriting. If that app is missing, the
                // navigation is swallowed and nothing loads.
                if (scheme == "pinduoduo") { //拼多多单独处理
                    if (!SystemUtils.checkHasInstalledApp(
                            context,
                            "com.xunmeng.pinduoduo"
                        )
                    ) {
                        return true
                    }
                }
                //com.taobao.taobao,com.tmall.wireless,openapp.jdmobile,com.baidu.tb 类似的，一般是有下面这些规则的 url
                if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(scheme)) {
                    val intent = Intent(Intent.ACTION_VIEW, parse)
                    context.startActivity(intent)
                }
                return true
            }
        } catch (e: Exception) {
            Log.e("scheme app", e.toString())
            return false
        }

        // Web URLs are loaded here and true is returned, so WebView never loads them by itself.
        view!!.loadUrl(url)
        if (url.contains(UrlUtil.backUrl) && url.contains("RespCode=")) {
            // RespCode=00 reports success; any other RespCode, such as RespCode=05, reports
            // failure.
            if (url.contains("RespCode=00")) {
                iWebClient!!.authResult(true)
            } else {
                iWebClient!!.authResult(false)
            }
        }
        return true
    }

    //ssl Eroor 的处理
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        handler?.cancel(); // 证书校验失败时不继续加载

    }

    //页面开始加载
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    //webview 拦截请求的处理
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Only logs the path. The base call returns null, so WebView fetches the resource as
        // usual.
        println("WebResourceRequest = " + request!!.url.path)
        val path = request!!.url.path
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * 页面加载完成的回调
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    /**
     * 页面加载失败的回调
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
    }
}
