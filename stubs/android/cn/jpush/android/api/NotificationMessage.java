// Stand-in for the JPush client: a notification as handed to the app's receiver.
package cn.jpush.android.api;

public class NotificationMessage {
    /** The extras as a JSON object text. */
    public String notificationExtras = "{}";
}
