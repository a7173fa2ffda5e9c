// Stand-in for JD Kepler: told how the SDK's setup ended.
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
