/*
 * Timeout run twelve seconds after PopupShowFocusableListener shows its focusable popup. Unless
 * the shared finished flag is set, it closes the popup if shown, cancels the handler's pending
 * work, posts an AdStateEvent with both values false, calls the reward callback and reports the
 * timeout.
 */
package com.dormelor.sdk.library;

import com.obdara.hledo.root.utils.init.ApiBaseUtil;

public class PopupFocusTimeoutTask implements Runnable {
    public final PopupShowFocusableListener listener;

    public PopupFocusTimeoutTask(PopupShowFocusableListener listener) {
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
            this.listener.handler.removeCallbacksAndMessages(null);
            AdEventDispatcher.getInstance().post(new AdStateEvent(false, false));
            if (this.listener.callback != null) {
                this.listener.callback.onAdCallback();
            }
            ApiBaseUtil.reportAdEvent(6, this.listener.adInfo.getAd_type(), this.listener.adInfo.getAd_source_id(),10, this.listener.adInfo.getAd_id(), 1, this.listener.scene, this.listener.position);
        }
        // Covers the finished case, where the block above was skipped; after a dismissal there,
        // isShowing is false and this does nothing.
        if (this.listener.popupWindow != null && this.listener.popupWindow.isShowing()) {
            this.listener.popupWindow.getCountdown().stop();
            this.listener.popupWindow.dismiss();
        }
    }
}
