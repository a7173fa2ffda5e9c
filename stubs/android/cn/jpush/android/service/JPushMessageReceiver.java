// Stand-in for the JPush client: the receiver the app extends. No push service delivers here, so nothing reaches it.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** Called when the user taps a notification. */
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }
}
