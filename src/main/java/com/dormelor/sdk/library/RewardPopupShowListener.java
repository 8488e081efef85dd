package com.dormelor.sdk.library;

import android.os.Handler;
import android.view.View;

import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry;
import com.moqi.sdk.manager.MQRewardVideoLoader;

/**
 * Shows the reward popup and arms an 8-second timeout. The boolean[] fields are one-element arrays
 * so the caller and the timeout task share the same flags.
 */
public class RewardPopupShowListener implements android.view.View.OnClickListener{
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


    public RewardPopupShowListener(boolean[] zArr, boolean[] zArr2, AdPopupWindow popupWindow, int i, Handler handler, boolean[] zArr3, AdInfoDetailEntry adInfo, int scene, int position, MQRewardVideoLoader mQRewardVideoLoader) {
        this.windowShown = zArr;
        this.timedOut = zArr2;
        this.popupWindow = popupWindow;
        this.adShowId = i;
        this.handler = handler;
        this.finished = zArr3;
        this.adInfo = adInfo;
        this.scene = scene;
        this.position = position;
        this.videoLoader = mQRewardVideoLoader;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.windowShown[0] = true;
        // Reset so a timeout from an earlier showing does not carry into this one.
        this.timedOut[0] = false;
        this.popupWindow.showAtLocation(view, 0, 0, 0);
        this.popupWindow.getCountdown().start();
        AdStatisticsManager.instance().recordAdShow(this.adShowId);
        // After 8000 ms, if finished[0] is still false, the task closes the popup and reports
        // event code 4.
        this.handler.postDelayed(new RewardPopupTimeoutTask(this), 8000);
        // videoLoader must be non-null here, although the timeout task checks it for null.
        this.videoLoader.loadAD();
    }
}
