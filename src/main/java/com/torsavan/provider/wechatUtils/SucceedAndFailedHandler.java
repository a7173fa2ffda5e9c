/*
 * Callback pair: an object result on success, an int code on failure.
 */
package com.torsavan.provider.wechatUtils;

public interface SucceedAndFailedHandler {
    void onSuccess(Object obj);
    void onFailure(int code);
}
