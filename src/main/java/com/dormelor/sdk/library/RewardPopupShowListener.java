/*
 * Click handler that shows an AdPopupWindow, starts its countdown, records the show, arms
 * RewardPopupTimeoutTask for eight seconds and then starts the reward video load. The one-element
 * flag arrays are shared by reference with the caller and the timeout task. That task reads every
 * field here and destroys the loader if the flow has not finished by then.
 */
package com.dormelor.sdk.library;

import android.os.Handler;
import android.view.View;

import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry;
import com.moqi.sdk.manager.MQRewardVideoLoader;

public class RewardPopupShowListener implements View.OnClickListener {
    public final AdInfoDetailEntry adInfo;

    public final int position;

    public final int scene;

    public final boolean[] timedOut;

    public final boolean[] windowShown;

    public final AdPopupWindow popupWindow;

    public final int adShowId;

    public final Handler handler;

    public final boolean[] finished;

    public final MQRewardVideoLoader videoLoader;


    public RewardPopupShowListener(boolean[] windowShown, boolean[] timedOut, AdPopupWindow popupWindow, int adShowId, Handler handler, boolean[] finished, AdInfoDetailEntry adInfo, int scene, int position, MQRewardVideoLoader videoLoader) {
        this.windowShown = windowShown;
        this.timedOut = timedOut;
        this.popupWindow = popupWindow;
        this.adShowId = adShowId;
        this.handler = handler;
        this.finished = finished;
        this.adInfo = adInfo;
        this.scene = scene;
        this.position = position;
        this.videoLoader = videoLoader;
    }

    @Override
    public void onClick(View view) {
        this.windowShown[0] = true;
        // Clears a timedOut flag left set by an earlier timeout, so the shared flag describes this
        // attempt.
        this.timedOut[0] = false;
        this.popupWindow.showAtLocation(view, 0, 0, 0);
        this.popupWindow.getCountdown().start();
        AdStatisticsManager.instance().recordAdShow(this.adShowId);
        this.handler.postDelayed(new RewardPopupTimeoutTask(this), 8000);
        this.videoLoader.loadAD();
    }
}
