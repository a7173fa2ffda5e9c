/*
 * Handles taps on JPush notifications by opening the "/home/MsgActivity" screen through ARouter.
 */
package com.xd.liemoneylife.push

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.alibaba.android.arouter.launcher.ARouter
import org.json.JSONObject

/**
 * Opens the message screen when a push notification is tapped.
 */
class JPushReceiver : JPushMessageReceiver() {
    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage?) {
        notificationMessage?.apply {
            val extras = JSONObject(notificationExtras)
            if (extras.has("type")) {
                extras.getInt("type")
            }
        }
        // Runs even when the message is null or has no "type" extra; FLAG_ACTIVITY_NEW_TASK lets
        // the screen start from a receiver, which has no activity task of its own.
        ARouter.getInstance()
            .build("/home/MsgActivity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }
}
