/*
 * Click handler that shows an AdPopupWindow as a focusable, touchable popup and arms
 * PopupFocusTimeoutTask to end it after twelve seconds. The one-element boolean arrays are shared
 * by reference with the caller and the timeout task, so a flag written on either side is seen by
 * both. The timeout task reads every field of this object.
 */
package com.dormelor.sdk.library;

import android.os.Handler;
import android.view.View;

import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry;

public class PopupShowFocusableListener implements View.OnClickListener {
    public final AdInfoDetailEntry adInfo;

    public final AdPopupWindow popupWindow;

    public final int adShowId;

    public final AdRewardCallback callback;

    public final Handler handler;

    public final int position;

    public final boolean[] finished;

    public final boolean[] timedOut;

    public final int scene;

    public final boolean[] windowShown;

    public PopupShowFocusableListener(boolean[] windowShown, AdPopupWindow popupWindow, int adShowId, Handler handler, boolean[] timedOut, boolean[] finished, AdRewardCallback adRewardCallback, AdInfoDetailEntry adInfo, int scene, int position) {
        this.windowShown = windowShown;
        this.popupWindow = popupWindow;
        this.adShowId = adShowId;
        this.handler = handler;
        this.timedOut = timedOut;
        this.finished = finished;
        this.callback = adRewardCallback;
        this.adInfo = adInfo;
        this.scene = scene;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.windowShown[0] = true;
        // Set before showAtLocation so the popup takes focus and touches for this showing.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.showAtLocation(view, 0, 0, 0);
        this.popupWindow.getCountdown().start();
        AdStatisticsManager.instance().recordAdShow(this.adShowId);
        // Each click posts a new timeout task, so two clicks schedule two timeouts.
        this.handler.postDelayed(new PopupFocusTimeoutTask(this), 12000);
        this.callback.onPopupShown();
    }
}
