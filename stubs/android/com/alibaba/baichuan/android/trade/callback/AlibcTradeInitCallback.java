// Stand-in for Alibaba Baichuan trade: told how the SDK's setup ended.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
