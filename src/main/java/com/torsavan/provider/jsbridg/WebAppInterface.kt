/*
 * Exposes three methods to WebView JavaScript, and each one passes the call straight to the
 * IJSBridge. Android runs such calls on a background thread, not the UI thread.
 */
package com.torsavan.provider.jsbridg

import android.app.Activity
import android.webkit.JavascriptInterface

class WebAppInterface(var activity: Activity, var bridge: IJSBridge) {

    @JavascriptInterface
    fun getCurrentLatAndLng(): String {
        return bridge.getCurrentLatAndLng()
    }

    @JavascriptInterface
    fun goHome() {
        bridge.goHome()
    }

    @JavascriptInterface
    fun retryAuth() {
        bridge.retryAuth()
    }
}
