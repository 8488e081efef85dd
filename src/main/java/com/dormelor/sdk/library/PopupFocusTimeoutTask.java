package com.dormelor.sdk.library;

import com.obdara.hledo.root.utils.init.ApiBaseUtil;

public class PopupFocusTimeoutTask implements Runnable{
    public final PopupShowFocusableListener this$0;

    public PopupFocusTimeoutTask(PopupShowFocusableListener popupShowFocusableListener) {
        this.this$0 = popupShowFocusableListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Set first, whether or not the ad already finished.
        this.this$0.timedOut[0] = true;
        if (!this.this$0.finished[0]) {
            // Only windowShown is checked, so popupWindow must be non-null once it is true.
            if (this.this$0.windowShown[0]) {
                this.this$0.popupWindow.getCountdown().stop();
                this.this$0.popupWindow.dismiss();
            }
            this.this$0.handler.removeCallbacksAndMessages(null);
            // The first flag is always false here, and the reported code is 10.
            AdEventDispatcher.getInstance().post(new AdStateEvent(false, false));
            if (this.this$0.callback != null) {
                this.this$0.callback.onAdCallback();
            }
            ApiBaseUtil.reportAdEvent(6, this.this$0.adInfo.getAd_type(), this.this$0.adInfo.getAd_source_id(),10, this.this$0.adInfo.getAd_id(), 1, this.this$0.scene, this.this$0.position);
        }
        // A still-visible popup is closed even when finished is set.
        if (this.this$0.popupWindow != null && this.this$0.popupWindow.isShowing()) {
            this.this$0.popupWindow.getCountdown().stop();
            this.this$0.popupWindow.dismiss();
        }
    }
}
