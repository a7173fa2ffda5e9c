/*
 * Holds one process-wide Context in a static field; getAppContext returns null until setAppContext
 * runs.
 */
package com.torsavan.provider.wechatUtils;

import android.content.Context;

public class GlobalConfig {
    private static Context sContext;
    public static void setAppContext(Context appContext){
        sContext = appContext;
    }
    public static Context getAppContext(){
        return sContext;
    }
}
