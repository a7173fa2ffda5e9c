/*
 * Holds the WeChat app id and secret as public static strings that are not final.
 */
package com.torsavan.provider.wechatUtils;

public class UserConstants {
    //微信平台申请的appid，自己创建应用就可以得到
    public static String WECHAT_APPIDS = "YOUR_WECHAT_APP_ID";
    //微信应用对应的密钥，自己的应用就可以得到
    public static String WECHAT_SECRET = "YOUR_WECHAT_SECRET";
}
