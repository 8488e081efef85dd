// Stand-in for the moqi ad SDK (not available, no network): a reward video that "plays" a plain
// placeholder over the activity for VIDEO_MS, then reports the reward and its close (its 跳过 only the
// close); a blank ad id fails. onDestroy stops it.
package com.moqi.sdk.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ads.standin.PlaceholderAd;
import com.moqi.sdk.callback.RewardVideoAdCallBack;

public class MQRewardVideoLoader {
    public static final long VIDEO_MS = 3000;
    private final Activity activity;
    private final String adId;
    private final MQRewardProperty property;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardVideoAdCallBack callBack;
    private PlaceholderAd ad;

    public MQRewardVideoLoader(Activity activity, String adId, MQRewardProperty property) {
        this.activity = activity;
        this.adId = adId;
        this.property = property;
    }

    public void setRewardVideoAdCallBack(RewardVideoAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadAD() {
        if (adId == null || adId.trim().isEmpty() || adId.equals("null")) {
            handler.post(() -> callBack.onAdError(-1, "no ad for this id"));
            return;
        }
        handler.post(() -> {
            callBack.onAdLoaded();
            ad = new PlaceholderAd(activity, "激励视频 " + adId + " (" + property.getUserID() + ")", new PlaceholderAd.Events() {
                @Override
                public void clicked() {
                }

                @Override
                public void closed(boolean skipped) {
                    handler.removeCallbacksAndMessages(null); // skipped: no reward, no second close
                    callBack.onAdClose();
                }
            });
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(ad);
            callBack.onAdShow();
            handler.postDelayed(() -> {
                callBack.onReward();
                if (ad.getParent() != null) ((ViewGroup) ad.getParent()).removeView(ad);
                ad.destroy();
                callBack.onAdClose();
            }, VIDEO_MS);
        });
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (ad != null) {
            ad.destroy();
            if (ad.getParent() != null) ((ViewGroup) ad.getParent()).removeView(ad);
        }
    }
}
