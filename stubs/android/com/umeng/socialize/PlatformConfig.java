// Stand-in for Umeng share: records the platform keys (nothing here uses them).
package com.umeng.socialize;

/**
 * Both methods drop their keys in this stub, unlike Umeng, which keeps them for its platform
 * calls.
 */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
