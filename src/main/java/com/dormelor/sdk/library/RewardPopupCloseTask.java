package com.dormelor.sdk.library;

import com.obdara.hledo.root.utils.init.ApiBaseUtil;

public class RewardPopupCloseTask implements Runnable{
    public final RewardPopupShowWithCloseListener this$0;

    public RewardPopupCloseTask(RewardPopupShowWithCloseListener rewardPopupShowWithCloseListener) {
        this.this$0 = rewardPopupShowWithCloseListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Set unconditionally, so the shared flag shows the timeout even if the ad already
        // finished.
        this.this$0.timedOut[0] = true;
        if (!this.this$0.finished[0]) {
            if (this.this$0.windowShown[0] && this.this$0.popupWindow != null && this.this$0.popupWindow.isShowing()) {
                this.this$0.popupWindow.getCountdown().stop();
                this.this$0.popupWindow.dismiss();
            }
            // Null removes all pending callbacks and messages on this handler.
            this.this$0.handler.removeCallbacksAndMessages(null);
            // closeAction sets both the event's first flag and the reported code: 13 when true,
            // otherwise 4.
            AdEventDispatcher.getInstance().post(new AdStateEvent(this.this$0.closeAction, false));
            if (!this.this$0.closeAction) {
                ApiBaseUtil.reportAdEvent(6, this.this$0.adInfo.getAd_type(), this.this$0.adInfo.getAd_source_id(),4, this.this$0.adInfo.getAd_id(), 1, this.this$0.scene, this.this$0.position);
            } else {
                ApiBaseUtil.reportAdEvent(6, this.this$0.adInfo.getAd_type(), this.this$0.adInfo.getAd_source_id(),13, this.this$0.adInfo.getAd_id(), 1, this.this$0.scene, this.this$0.position);
            }
            if (this.this$0.closeLoader != null) {
                this.this$0.closeLoader.onDestroy();
            }
        }
        // Still runs when finished is set, so a visible popup is always closed at the deadline.
        if (this.this$0.popupWindow != null && this.this$0.popupWindow.isShowing()) {
            this.this$0.popupWindow.getCountdown().stop();
            this.this$0.popupWindow.dismiss();
        }
    }
}
