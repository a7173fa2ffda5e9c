/*
 * Groups stateless helpers built on Android system services: writing and reading the clipboard,
 * checking whether an app or intent handler exists, opening a URL through a chooser, and testing
 * whether this app's process is in the foreground. Each method fetches what it needs from the
 * caller's Context on every call, so no state is shared and calls may come in any order.
 */
package com.torsavan.provider.util

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.inputmethod.InputMethodManager
import client.xiudian_overseas.base.util.ToastUtil

object SystemUtils {

    //微信App包名
    const val PACKAGE_NAME_WECHAT = "com.tencent.mm"

    //设置剪切板中的值
    fun copyString(context: Context,str:String) {
        val cm: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the whole primary clip with one plain-text item; the fixed label is never read
        // back by parseString.
        cm.setPrimaryClip(ClipData.newPlainText("Label", str))
    }

    //获取剪切板中的值
    fun parseString(context: Context): String {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // A missing clip counts as zero items, so both no clip and an empty clip return an empty
        // string; only the first item's text is read.
        if ((cm.primaryClip?.itemCount ?: 0) > 0) {
            return cm.primaryClip?.getItemAt(0)?.text.toString()
        }
        return ""
    }

    /**
     * 收缩软键盘
     */
    fun contractKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    //判断是否安装了指定包名的应用
    fun hasInstalledApp(context: Context, packageName: String): Boolean {
        //获取packagemanager
        val packageManager: PackageManager = context.packageManager
        //获取所有已安装程序的包信息
        val installedPackages: MutableList<PackageInfo> = packageManager.getInstalledPackages(0)
        if (installedPackages.isNotEmpty()) {
            // Linear scan with exact name comparison; an empty package list returns false.
            for (info in installedPackages) {
                val packName = info.packageName
                if (packageName == packName) {
                    return true
                }
            }
        }
        return false
    }

    /* *
     * 判断支付宝客户端是否已安装，建议调用转账前检查本方法
     * @param context
     * @return 支付宝客户端是否已安装
     */
    fun isAliPayInstalled(context: Context): Boolean {
        // Detection goes by intent resolution, not package name: true when any installed activity
        // handles this scheme URI, and nothing is launched.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName: ComponentName? = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * 校验某个应用是否安装
     *
     */
    fun checkHasInstalledApp(context: Context, pkgName: String?): Boolean {
        // 获取packagemanager
        var hasInstalled = false
        val pManager: PackageManager = context.packageManager
        // A NameNotFoundException or any other RuntimeException skips the assignment, leaving
        // hasInstalled false.
        try {
            pManager.getPackageInfo(pkgName, PackageManager.GET_GIDS)
            hasInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {

        } catch (e: RuntimeException) {
        }
        return hasInstalled
    }
    // 调用系统含有的浏览器

    fun openBrowser(context: Context, url: String?) {

        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // url为你要链接的地址
        intent.data = Uri.parse(url)

        // Resolving first means an unhandled URL shows a short toast instead of attempting
        // startActivity; the chooser lets the user pick among matching apps.
        if (intent.resolveActivity(context.packageManager) != null) {

            context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            ToastUtil.Toast_ShortUtil(context, "链接错误或无浏览器")
        }
    }

    fun isRunningForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager
        val appProcessInfoList = activityManager.runningAppProcesses
        // True only when a process with foreground importance has the same name as this app's
        // process; other apps' foreground processes are ignored.
        for (appProcessInfo in appProcessInfoList) {
            if (appProcessInfo.importance
                == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            ) {
                if (appProcessInfo.processName == context.applicationInfo.processName) {
                    Log.d(javaClass.name, "切到前台")
                    return true
                }
            }
        }
        Log.d(javaClass.name, "切到后台")
        return false
    }
}
