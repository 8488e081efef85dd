/*
 * Runs as a listener's delayed timeout and works only through that listener's public fields. It
 * sets the shared timedOut and completed flags and clears the listener's handler. Unless the flow
 * has already finished, it advances the DownloadCountStore counter, destroys the video loader and
 * reports the timeout. The loading popup is dismissed either way.
 */
package com.dormelor.sdk.library;

import com.obdara.hledo.root.utils.init.ApiBaseUtil;

public class DownloadCountTimeoutTask implements Runnable {
    public final DownloadCountClickListener listener;

    public DownloadCountTimeoutTask(DownloadCountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.timedOut[0] = true;
        this.listener.completed[0] = true;
        if (this.listener.handler != null) {
            // Drops every pending runnable and message on this handler, before the finished check,
            // so nothing else queued for this flow runs after the timeout.
            this.listener.handler.removeCallbacksAndMessages(null);
        }
        if (!this.listener.finished[0]) {
            // every second timeout grants the configured number of extra downloads
            if (DownloadCountStore.getCount() == 1) {
                DownloadCountStore.setCount(0);
                AdLogger.log("已获取" + DownloadCountStore.getStep() + "次下载次数");
                // The total is replaced, not added to: base 3 and step 2 give 5, whatever the
                // total held before.
                DownloadCountStore.setTotal(DownloadCountStore.getBase() + DownloadCountStore.getStep());
            } else {
                DownloadCountStore.setCount(DownloadCountStore.getCount() + 1);
            }
            if (this.listener.videoLoader != null) {
                this.listener.videoLoader.onDestroy();
            }
            ApiBaseUtil.reportAdEvent(6, this.listener.adInfo.getAd_type(), this.listener.adInfo.getAd_source_id(),5, this.listener.adInfo.getAd_id(), 1, this.listener.scene, this.listener.position);
        }
        if (this.listener.popupWindow != null && this.listener.popupWindow.isShowing()) {
            if (this.listener.popupWindow.getLoadingAnimation() != null) {
                this.listener.popupWindow.getLoadingAnimation().stop();
            }
            this.listener.popupWindow.dismiss();
        }
    }
}
