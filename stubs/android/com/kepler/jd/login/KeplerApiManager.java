// Stand-in for JD Kepler: the app key cannot be authorised here, so setup reports failure.
package com.kepler.jd.login;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;

public class KeplerApiManager {
    public static void asyncInitSdk(Application application, String appKey, String keySecret, AsyncInitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onFailure);
    }
}
