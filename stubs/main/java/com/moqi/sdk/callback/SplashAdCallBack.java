// Stand-in for the moqi ad SDK (not available): the splash ad's callbacks.
package com.moqi.sdk.callback;

public interface SplashAdCallBack {
    void onAdCached();

    void onAdClick();

    void onAdClose();

    void onAdComplete();

    void onAdFail(int code, String errorMsg);

    void onAdShow();

    void onAdSkipped();

    void onAdColseType(int type);
}
