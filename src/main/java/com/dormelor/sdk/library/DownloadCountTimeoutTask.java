package com.dormelor.sdk.library;

import com.obdara.hledo.root.utils.init.ApiBaseUtil;

public class DownloadCountTimeoutTask implements Runnable{
    public final DownloadCountClickListener this$0;

    public DownloadCountTimeoutTask(DownloadCountClickListener downloadCountClickListener) {
        this.this$0 = downloadCountClickListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Both flags are set before anything else, so holders of these arrays see the task as done
        // even if finished[0] was already true.
        this.this$0.timedOut[0] = true;
        this.this$0.completed[0] = true;
        // The handler is null-checked here before clearing all of its pending callbacks.
        if (this.this$0.handler != null) {
            this.this$0.handler.removeCallbacksAndMessages(null);
        }
        if (!this.this$0.finished[0]) {
            // every second timeout grants the configured number of extra downloads
            if (DownloadCountStore.getCount() == 1) {
                // Count toggles between 0 and 1. Total is recomputed from base, not added to: with
                // base 3 and step 2, the second timeout sets total to 5.
                DownloadCountStore.setCount(0);
                AdLogger.log("已获取" + DownloadCountStore.getStep() + "次下载次数");
                DownloadCountStore.setTotal(DownloadCountStore.getBase() + DownloadCountStore.getStep());
            } else {
                DownloadCountStore.setCount(DownloadCountStore.getCount() + 1);
            }
            if (this.this$0.videoLoader != null) {
                this.this$0.videoLoader.onDestroy();
            }
            ApiBaseUtil.reportAdEvent(6, this.this$0.adInfo.getAd_type(), this.this$0.adInfo.getAd_source_id(),5, this.this$0.adInfo.getAd_id(), 1, this.this$0.scene, this.this$0.position);
        }
        if (this.this$0.popupWindow != null && this.this$0.popupWindow.isShowing()) {
            // The loading animation may be null. It is stopped before the popup is dismissed.
            if (this.this$0.popupWindow.getLoadingAnimation() != null) {
                this.this$0.popupWindow.getLoadingAnimation().stop();
            }
            this.this$0.popupWindow.dismiss();
        }
    }
}
