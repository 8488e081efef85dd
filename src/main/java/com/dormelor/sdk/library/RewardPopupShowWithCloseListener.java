/*
 * Same show-and-load flow as RewardPopupShowListener, but arms RewardPopupCloseTask and carries
 * closeAction. That task passes closeAction into its AdStateEvent and uses it to choose between
 * two reported event codes. The flag arrays are shared by reference, so the flags written here are
 * the ones the task later reads.
 */
package com.dormelor.sdk.library;

import android.os.Handler;
import android.view.View;

import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry;
import com.moqi.sdk.manager.MQRewardVideoLoader;

public class RewardPopupShowWithCloseListener implements View.OnClickListener {
    public final AdInfoDetailEntry adInfo;

    public final int position;

    public final int scene;

    public final boolean[] timedOut;

    public final boolean[] windowShown;

    public final AdPopupWindow popupWindow;

    public final int adShowId;

    public final Handler handler;

    public final boolean[] finished;

    public final boolean closeAction;

    public final MQRewardVideoLoader closeLoader;

    public RewardPopupShowWithCloseListener(boolean[] windowShown, boolean[] timedOut, AdPopupWindow popupWindow, int adShowId, Handler handler, boolean[] finished, boolean closeAction, AdInfoDetailEntry adInfo, int scene, int position, MQRewardVideoLoader closeLoader) {
        this.windowShown = windowShown;
        this.timedOut = timedOut;
        this.popupWindow = popupWindow;
        this.adShowId = adShowId;
        this.handler = handler;
        this.finished = finished;
        this.closeAction = closeAction;
        this.adInfo = adInfo;
        this.scene = scene;
        this.position = position;
        this.closeLoader = closeLoader;
    }

    @Override
    public void onClick(View view) {
        this.windowShown[0] = true;
        // Reset before the timeout is armed, since a previous timeout leaves the shared flag true.
        this.timedOut[0] = false;
        this.popupWindow.showAtLocation(view, 0, 0, 0);
        this.popupWindow.getCountdown().start();
        AdStatisticsManager.instance().recordAdShow(this.adShowId);
        // Armed before loadAD, so a load that never answers still ends in the close task eight
        // seconds later.
        this.handler.postDelayed(new RewardPopupCloseTask(this), 8000);
        this.closeLoader.loadAD();
    }
}
