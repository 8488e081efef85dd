/*
 * Timeout that RewardPopupShowListener schedules eight seconds after showing its popup, and it
 * always marks timedOut. If the flow has not finished, it dismisses a shown popup, clears all
 * pending handler work, posts an AdStateEvent with both values false, reports the timeout and
 * destroys the video loader. A popup that is still showing is dismissed at the end in every case.
 */
package com.dormelor.sdk.library;

import com.obdara.hledo.root.utils.init.ApiBaseUtil;

public class RewardPopupTimeoutTask implements Runnable {
    public final RewardPopupShowListener listener;


    public RewardPopupTimeoutTask(RewardPopupShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.timedOut[0] = true;
        if (!this.listener.finished[0]) {
            // Guarded by isShowing, so this block and the final one never dismiss the same popup
            // twice.
            if (this.listener.windowShown[0] && this.listener.popupWindow != null && this.listener.popupWindow.isShowing()) {
                this.listener.popupWindow.getCountdown().stop();
                this.listener.popupWindow.dismiss();
            }
            this.listener.handler.removeCallbacksAndMessages(null);
            AdEventDispatcher.getInstance().post(new AdStateEvent(false, false));
            ApiBaseUtil.reportAdEvent(6, this.listener.adInfo.getAd_type(), this.listener.adInfo.getAd_source_id(),4, this.listener.adInfo.getAd_id(), 1, this.listener.scene, this.listener.position);
            if (this.listener.videoLoader != null) {
                this.listener.videoLoader.onDestroy();
            }
        }
        if (this.listener.popupWindow != null && this.listener.popupWindow.isShowing()) {
            this.listener.popupWindow.getCountdown().stop();
            this.listener.popupWindow.dismiss();
        }
    }
}
