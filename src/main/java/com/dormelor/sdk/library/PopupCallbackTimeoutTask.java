/*
 * Fires twelve seconds after PopupShowWithCallbackListener shows its popup, and reads that
 * listener's fields and shared one-element flag arrays. If the flow has not finished, it closes
 * the popup, cancels the handler's pending work and posts an AdStateEvent. It then notifies the
 * reward callback and reports one of two event codes, chosen by closeAction. A popup that is still
 * showing is closed in every case.
 */
package com.dormelor.sdk.library;

import com.obdara.hledo.root.utils.init.ApiBaseUtil;

public class PopupCallbackTimeoutTask implements Runnable {
    public final PopupShowWithCallbackListener listener;

    public PopupCallbackTimeoutTask(PopupShowWithCallbackListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.timedOut[0] = true;
        if (!this.listener.finished[0]) {
            if (this.listener.windowShown[0]) {
                this.listener.popupWindow.getCountdown().stop();
                this.listener.popupWindow.dismiss();
            }
            // Cancels all pending work on the shared handler, not only this task's.
            this.listener.handler.removeCallbacksAndMessages(null);
            AdEventDispatcher.getInstance().post(new AdStateEvent(this.listener.closeAction, false));
            if (this.listener.callback != null) {
                this.listener.callback.onAdCallback();
            }

            if (!this.listener.closeAction) {
                ApiBaseUtil.reportAdEvent(6, this.listener.adInfo.getAd_type(), this.listener.adInfo.getAd_source_id(),4, this.listener.adInfo.getAd_id(), 1, this.listener.scene, this.listener.position);
            } else {
                ApiBaseUtil.reportAdEvent(6, this.listener.adInfo.getAd_type(), this.listener.adInfo.getAd_source_id(), 13, this.listener.adInfo.getAd_id(), 1, this.listener.scene, this.listener.position);
            }
        }
        if (this.listener.popupWindow != null && this.listener.popupWindow.isShowing()) {
            this.listener.popupWindow.getCountdown().stop();
            this.listener.popupWindow.dismiss();
        }
    }
}
