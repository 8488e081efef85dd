/*
 * Click handler that shows an AdPopupWindow with default focus settings, starts its countdown,
 * records the show and arms PopupCallbackTimeoutTask for twelve seconds later. Its fields,
 * including the shared one-element flag arrays and closeAction, are read by that task. The task
 * uses closeAction both in the posted AdStateEvent and to pick the reported event code.
 */
package com.dormelor.sdk.library;

import android.os.Handler;
import android.view.View;

import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry;

public class PopupShowWithCallbackListener implements View.OnClickListener {
    public final AdInfoDetailEntry adInfo;

    public final AdPopupWindow popupWindow;

    public final int adShowId;

    public final AdRewardCallback callback;

    public final Handler handler;

    public final int position;

    public final boolean[] finished;

    public final boolean[] timedOut;

    public final int scene;

    public final boolean closeAction;

    public final boolean[] windowShown;

    public PopupShowWithCallbackListener(boolean[] windowShown, AdPopupWindow popupWindow, int adShowId, Handler handler, boolean[] timedOut, boolean[] finished, boolean closeAction, AdRewardCallback adRewardCallback, AdInfoDetailEntry adInfo, int scene, int position) {
        this.windowShown = windowShown;
        this.popupWindow = popupWindow;
        this.adShowId = adShowId;
        this.handler = handler;
        this.timedOut = timedOut;
        this.finished = finished;
        this.closeAction = closeAction;
        this.callback = adRewardCallback;
        this.adInfo = adInfo;
        this.scene = scene;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Set first, so a timeout that fires later knows the popup went on screen and must be
        // dismissed.
        this.windowShown[0] = true;
        this.popupWindow.showAtLocation(view, 0, 0, 0);
        this.popupWindow.getCountdown().start();
        AdStatisticsManager.instance().recordAdShow(this.adShowId);
        this.handler.postDelayed(new PopupCallbackTimeoutTask(this), 12000);
        this.callback.onPopupShown();
    }
}
