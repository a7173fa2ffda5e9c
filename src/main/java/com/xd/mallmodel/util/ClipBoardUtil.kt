/*
 * Reads and clears text on the system clipboard through ClipboardManager, with each call looking
 * the service up again from the given Context.
 */
package com.xd.mallmodel.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils

object ClipBoardUtil {

    /**
     * Returns an empty string when there is no primary clip, the clip has no items, or its first
     * item has no text (for example a URI-only item); only item 0 is ever read.
     */
    fun paste(context: Context): String {
        //获取剪切板 并获取内容
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboard.hasPrimaryClip()) {
            var copyContent: CharSequence? = ""
            if ((clipboard.primaryClip?.itemCount ?: 0) > 0) {
                copyContent =
                    clipboard.primaryClip?.getItemAt(0)?.text ?: "" //只会读取 item 的第一个内容
                //检查内容并获取口令
                if (!TextUtils.isEmpty(copyContent)) {
                    return copyContent.toString()
                }
            }
        }
        return ""
    }

    /**
     * Leaves the clipboard holding an empty plain-text clip; any exception from the clipboard
     * service is printed and swallowed.
     */
    fun clear(context: Context) {
        // 获取系统剪贴板
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            val clipData = clipboard.primaryClip
            if (clipData != null) {
                // Sets the existing clip again before it is overwritten, so only the empty clip on
                // the next line remains primary.
                clipboard.setPrimaryClip(clipData)
            }
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
