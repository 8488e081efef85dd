package com.dormelor.sdk.library;

import android.os.Handler;
import android.view.View;

import com.moqi.sdk.manager.MQRewardVideoLoader;
import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry;

/**
 * The reward ad offered when no downloads are left: a click shows the popup, loads the reward
 * video and starts the 8 s DownloadCountTimeoutTask.
 */
public class DownloadCountClickListener implements View.OnClickListener {
    public final boolean[] timedOut;
    public final boolean[] completed;
    public final boolean[] finished;
    public final Handler handler;
    public final MQRewardVideoLoader videoLoader;
    public final AdInfoDetailEntry adInfo;
    public final int scene;
    public final int position;
    public final AdPopupWindow popupWindow;

    public DownloadCountClickListener(boolean[] timedOut, boolean[] completed, boolean[] finished, Handler handler,
                                      MQRewardVideoLoader videoLoader, AdInfoDetailEntry adInfo, int scene, int position, AdPopupWindow popupWindow) {
        this.timedOut = timedOut;
        this.completed = completed;
        this.finished = finished;
        this.handler = handler;
        this.videoLoader = videoLoader;
        this.adInfo = adInfo;
        this.scene = scene;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        timedOut[0] = false;
        popupWindow.showAtLocation(view, 0, 0, 0);
        popupWindow.getCountdown().start();
        handler.postDelayed(new DownloadCountTimeoutTask(this), 8000);
        videoLoader.loadAD();
    }
}
