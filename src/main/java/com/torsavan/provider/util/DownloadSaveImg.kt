/*
 * Saves a bitmap as a JPEG at quality 90, in a folder named after the app's label under the public
 * Pictures directory, with the current time in milliseconds as the file name. The outcome is shown
 * as a toast.
 */
package com.torsavan.provider.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import client.xiudian_overseas.base.util.ToastUtil
import java.io.File
import java.io.FileOutputStream

object DownloadSaveImg {

    //保存到 Pictures/应用名/时间.jpg，并通知图库更新
    fun downloadImg(context: Context, bitmap: Bitmap) {
        val appDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            context.applicationInfo.loadLabel(context.packageManager).toString()
        )
        // The result is ignored: an existing folder is fine, and a failed create surfaces when the
        // stream opens.
        appDir.mkdirs()
        val file = File(appDir, "${System.currentTimeMillis()}.jpg")
        try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.Toast_ShortUtil(context, "保存失败")
            return
        }
        // Reached only when writing threw nothing.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        ToastUtil.Toast_ShortUtil(context, "图片已保存到相册")
    }
}
