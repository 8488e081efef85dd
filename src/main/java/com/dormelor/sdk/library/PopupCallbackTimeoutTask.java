package com.dormelor.sdk.library;

import com.obdara.hledo.root.utils.init.ApiBaseUtil;

public class PopupCallbackTimeoutTask implements Runnable{
    public final PopupShowWithCallbackListener this$0;

    public PopupCallbackTimeoutTask(PopupShowWithCallbackListener popupShowWithCallbackListener) {

        this.this$0 = popupShowWithCallbackListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.this$0.timedOut[0] = true;
        if (!this.this$0.finished[0]) {
            // Only windowShown is checked, so popupWindow must be non-null whenever windowShown[0]
            // is true.
            if (this.this$0.windowShown[0]) {
                this.this$0.popupWindow.getCountdown().stop();
                this.this$0.popupWindow.dismiss();
            }
            this.this$0.handler.removeCallbacksAndMessages(null);
            AdEventDispatcher.getInstance().post(new AdStateEvent(this.this$0.closeAction, false));
            // callback may be null here. When present, it is notified before the event is
            // reported.
            if (this.this$0.callback != null) {
                this.this$0.callback.onAdCallback();
            }

            // Code 13 is reported when closeAction is true, otherwise 4.
            if (!this.this$0.closeAction) {
                ApiBaseUtil.reportAdEvent(6, this.this$0.adInfo.getAd_type(), this.this$0.adInfo.getAd_source_id(),4, this.this$0.adInfo.getAd_id(), 1, this.this$0.scene, this.this$0.position);
            } else {
                ApiBaseUtil.reportAdEvent(6, this.this$0.adInfo.getAd_type(), this.this$0.adInfo.getAd_source_id(), 13, this.this$0.adInfo.getAd_id(), 1, this.this$0.scene, this.this$0.position);
            }
        }
        // Runs even when finished is set, so a visible popup always closes at the deadline.
        if (this.this$0.popupWindow != null && this.this$0.popupWindow.isShowing()) {
            this.this$0.popupWindow.getCountdown().stop();
            this.this$0.popupWindow.dismiss();
        }
    }
}
