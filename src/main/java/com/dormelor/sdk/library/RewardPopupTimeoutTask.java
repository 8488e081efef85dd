package com.dormelor.sdk.library;

import com.obdara.hledo.root.utils.init.ApiBaseUtil;

public class RewardPopupTimeoutTask implements Runnable{
    public final RewardPopupShowListener this$0;


    public RewardPopupTimeoutTask(RewardPopupShowListener rewardPopupShowListener) {
        this.this$0 = rewardPopupShowListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Set first and unconditionally, so the shared flag reads as timed out even when the ad
        // already finished.
        this.this$0.timedOut[0] = true;
        if (!this.this$0.finished[0]) {
            if (this.this$0.windowShown[0] && this.this$0.popupWindow != null && this.this$0.popupWindow.isShowing()) {
                this.this$0.popupWindow.getCountdown().stop();
                this.this$0.popupWindow.dismiss();
            }
            // Passing null drops every pending callback and message on this handler, not only this
            // task.
            this.this$0.handler.removeCallbacksAndMessages(null);
            AdEventDispatcher.getInstance().post(new AdStateEvent(false, false));
            ApiBaseUtil.reportAdEvent(6, this.this$0.adInfo.getAd_type(), this.this$0.adInfo.getAd_source_id(),4, this.this$0.adInfo.getAd_id(), 1, this.this$0.scene, this.this$0.position);
            if (this.this$0.videoLoader != null) {
                this.this$0.videoLoader.onDestroy();
            }
        }
        // Runs even when finished is set, so a popup still on screen is closed once the delay
        // ends.
        if (this.this$0.popupWindow != null && this.this$0.popupWindow.isShowing()) {
            this.this$0.popupWindow.getCountdown().stop();
            this.this$0.popupWindow.dismiss();
        }
    }
}
