/*
 * Shows a web page in a WebView and lets the page's JavaScript call back into the activity.
 * initView reads the "url" and optional "title" extras, configures the settings, then calls
 * initWeb, which installs the clients and the bridge and loads the page. Page scripts reach the
 * IJSBridge methods here through a WebAppInterface registered as "FlowerBridge". Pause and resume
 * are forwarded to the WebView, destroy tears it down, and the back key walks web history first. A
 * screenshot path checks camera and storage permissions, writes a JPEG into a Pictures subfolder
 * named after the app, asks the media scanner to index it and shows a dialog.
 */
package com.xd.liemoneylife.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import client.xiudian_overseas.base.app.ActivityManager
import client.torsavan_overseas.base.ext.resStr
import client.torsavan_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.widget.NavigationBarView

import com.alibaba.fastjson.JSON
import com.xd.liemoneylife.R
import com.xd.liemoneylife.view.AppWebViewClient
import com.xd.liemoneylife.view.IWebClient
import com.torsavan.provider.been.json.LatAndLngBeen
import com.torsavan.provider.jsbridg.IJSBridge
import com.torsavan.provider.jsbridg.WebAppInterface
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.ScreenShotUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class WebActivity : BaseActivity(),IJSBridge {
    private var url:String = ""
    private var title:String ?=null
    private lateinit var progressBar: ProgressBar
    private lateinit var webView: WebView
    /**
     * Assigned only in saveImageToGallery, so reading it before a screenshot has been saved throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentFile:File
    private var absolutePath:String ?= null
    private val permissionArray = arrayOf(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Identifies the permission prompt raised by requestPermissions, so its result can be matched
     * to this request.
     */
    private val REQUEST_PERMISSION_CODE = 168
    override fun goHome()  = finish()
    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int = R.layout.app_activity_web

    override fun initView() {
        // Registers this screen with the shared ActivityManager as a child activity.
        ActivityManager.getInstance().addChildActivity(this@WebActivity)
        intent.run {
            if (hasExtra("url")) {
                // A missing or null extra leaves url as the empty string, and initWeb loads that
                // value as it is.
                url = getStringExtra("url") ?: ""
            }
            if (hasExtra("title")) {
                // When there is no title, it stays null and the navigation bar keeps its layout
                // default instead of being made visible.
                title = getStringExtra("title") ?: null
            }
            if(title != null){
                val navigationBar = findViewById<NavigationBarView>(R.id.nb_web_title)
                navigationBar.visibility = View.VISIBLE
                navigationBar.modifyTitle(title?:"")
            }
        }
        // The lifecycle and key handlers below dereference these lateinit views, so they rely on
        // initView having run.
        webView = findViewById(R.id.web)
        progressBar = findViewById(R.id.progressBar)
        webView.requestFocus(View.FOCUS_DOWN)
        val webSettings = webView.settings
        webViewSetting(webSettings)
        initWeb()

    }
    private fun initWeb() {
        // Whatever authResult reports, the callback shows a toast for that outcome and then
        // finishes the activity.
        webView.webViewClient =  AppWebViewClient(this,object : IWebClient{
            override fun authResult(result: Boolean) {
                if(result){
                    Toast.makeText(this@WebActivity,"验证成功",Toast.LENGTH_SHORT).show()
                }else{
                    Toast.makeText(this@WebActivity,"验证失败",Toast.LENGTH_SHORT).show()
                }
                this@WebActivity.finish()
            }

            override fun interceptUrl() {

            }

            override fun login(isLogin: Boolean) {

            }

        })
        // Page scripts reach the bridge as window.FlowerBridge; the second argument passes this
        // activity as the IJSBridge that receives the calls.
        webView.addJavascriptInterface(WebAppInterface(this, this), "FlowerBridge")
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar is hidden; any other value shows it and sets its level, so 40
                // draws the bar at 40.
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                } else {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }

        }
        // The URL is loaded last, so the first navigation already runs through the clients and
        // bridge set above.
        webView.loadUrl(url)
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        webView?.run {
            onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onDestroy() {
        webView?.run {
            // Loading an empty page and clearing history stops the current content before the view
            // is detached from its parent and destroyed.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            val parent = parent as ViewGroup
            parent.removeView(this)
            destroy()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key is consumed only when there is history and the view is shown; otherwise the
            // default handling runs, which normally closes the activity.
            if (webView.canGoBack() && webView.visibility == View.VISIBLE) {
                val webSettings = webView.settings
                // Switching to LOAD_NO_CACHE makes the previous page load again from the network,
                // and the mode stays set for later loads.
                webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                webGoBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun webGoBack() {
        webView.goBack()
    }


    override fun retryAuth() {
    }

    /**
     * Returns a fixed coordinate pair serialized to JSON with fastjson, not a reading from the
     * device.
     */
    override fun getCurrentLatAndLng(): String = JSON.toJSONString(LatAndLngBeen("30.67085","104.095725"))
    /**
     * Turns on JavaScript, DOM storage and pop-up windows, and fits wide pages to the screen with
     * zoom available but no built-in zoom buttons.
     */
    protected fun webViewSetting(webSettings: WebSettings) {
        webSettings.run {
            javaScriptEnabled = true
            builtInZoomControls = false
            webSettings.setSupportZoom(true)
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.loadsImagesAutomatically = true
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            webSettings.setSupportMultipleWindows(true)
            webSettings.domStorageEnabled = true
            webSettings.blockNetworkImage = false
            webSettings.allowFileAccess = true
            webSettings.defaultZoom = WebSettings.ZoomDensity.FAR
            webSettings.setAppCacheEnabled(true)
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21 on, http resources inside an https page are blocked.
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }
    }

    /**
     * The image is saved only when checkPermission passes; requestPermissions afterwards prompts
     * only if lacksPermissions still finds a denied entry.
     */
    private fun captureScreenshot() {
        if(checkPermission()){
            val screenShot = ScreenShotUtils.captureScreenShot(this)
            saveImageToGallery(this, screenShot!!)
        }
        requestPermissions()

    }


    fun saveImageToGallery(context: Context, bmp: Bitmap) {
        // 首先保存图片
        val appDir = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ).absoluteFile, resStr(this,R.string.app_name)
        )
        // mkdirs creates any missing parent folders as well as the app folder.
        if (!appDir.exists()) {
            appDir.mkdirs()
        }

        // 拷贝文件使用
        val copyFileName: String =
            if (!TextUtils.isEmpty("")) "" + ".jpg" else System.currentTimeMillis()
                .toString() + ".jpg"
        currentFile = File(appDir, copyFileName)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(currentFile)
            // Writes the bitmap as JPEG at quality 90 into the file opened above.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            fos.flush()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
        }
        absolutePath = currentFile.getAbsolutePath()
        val filePath = currentFile.path
        // 最后通知图库更新
        context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(File(filePath))
            )
        )
        showDialog()
    }

    private fun showDialog(){
        DialogManagerUtils.getInstance().showSuccessOneResultPop(this,"复制成功"){

        }
    }


    /**
     * Asks for the whole permissionArray in one prompt, and only when at least one entry is
     * denied.
     */
    private fun requestPermissions(vararg permissions: String) {
        if (lacksPermissions()) {
            ActivityCompat.requestPermissions(this, permissionArray, REQUEST_PERMISSION_CODE)
        }
    }

    // 判断是否缺少权限
    fun lacksPermissions(): Boolean {
        // Returns true on the first denied entry, so with two permissions it checks at most both.
        for (permission in permissionArray) {
            if (lacksPermission(
                    permission
                )
            ) {
                return true
            }
        }
        return false
    }
    private fun lacksPermission(permission: String): Boolean {
        // Only PERMISSION_DENIED counts as lacking, and it is checked against this activity's
        // context.
        return ContextCompat.checkSelfPermission(this, permission) ==
            PackageManager.PERMISSION_DENIED
    }
    /**
     * Uses packageManager.checkPermission for this package. On the first denied entry it logs the
     * name, calls requestPermissions and returns false, so every failed check can raise a prompt.
     */
    fun checkPermission(): Boolean {
        permissionArray.forEach { permission ->
            if (PackageManager.PERMISSION_DENIED == packageManager.checkPermission(
                    permission, packageName
                )
            ) {
                // 只要有一个权限没有被授予, 则直接返回 false
                Log.w("TAG", "required permission not granted . permission =  $permission")
                requestPermissions(permission)
                return false
            }
        }
        return true
    }
    private fun reStartIntent() {
    }

}
