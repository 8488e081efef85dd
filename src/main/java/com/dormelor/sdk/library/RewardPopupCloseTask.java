/*
 * Timeout run eight seconds after RewardPopupShowWithCloseListener shows its popup and starts
 * loading a reward video. If the shared finished flag is unset, it dismisses the popup when shown
 * and still showing, clears the handler and posts an AdStateEvent carrying closeAction. It then
 * reports an event code chosen by closeAction and destroys the loader. A popup that is still
 * showing is dismissed at the end either way.
 */
package com.dormelor.sdk.library;

import com.obdara.hledo.root.utils.init.ApiBaseUtil;

public class RewardPopupCloseTask implements Runnable {
    public final RewardPopupShowWithCloseListener listener;

    public RewardPopupCloseTask(RewardPopupShowWithCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.timedOut[0] = true;
        if (!this.listener.finished[0]) {
            if (this.listener.windowShown[0] && this.listener.popupWindow != null && this.listener.popupWindow.isShowing()) {
                this.listener.popupWindow.getCountdown().stop();
                this.listener.popupWindow.dismiss();
            }
            // Clears every pending runnable and message on the shared handler, not only this
            // task's.
            this.listener.handler.removeCallbacksAndMessages(null);
            AdEventDispatcher.getInstance().post(new AdStateEvent(this.listener.closeAction, false));
            if (!this.listener.closeAction) {
                ApiBaseUtil.reportAdEvent(6, this.listener.adInfo.getAd_type(), this.listener.adInfo.getAd_source_id(),4, this.listener.adInfo.getAd_id(), 1, this.listener.scene, this.listener.position);
            } else {
                ApiBaseUtil.reportAdEvent(6, this.listener.adInfo.getAd_type(), this.listener.adInfo.getAd_source_id(),13, this.listener.adInfo.getAd_id(), 1, this.listener.scene, this.listener.position);
            }
            if (this.listener.closeLoader != null) {
                this.listener.closeLoader.onDestroy();
            }
        }
        if (this.listener.popupWindow != null && this.listener.popupWindow.isShowing()) {
            this.listener.popupWindow.getCountdown().stop();
            this.listener.popupWindow.dismiss();
        }
    }
}
