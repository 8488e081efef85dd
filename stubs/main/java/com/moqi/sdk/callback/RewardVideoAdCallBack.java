// Stand-in for the moqi ad SDK (not available): the reward video's callbacks.
package com.moqi.sdk.callback;

public interface RewardVideoAdCallBack {
    void onAdLoaded();

    void onAdShow();

    void onReward();

    void onAdClose();

    void onAdError(int code, String msg);
}
