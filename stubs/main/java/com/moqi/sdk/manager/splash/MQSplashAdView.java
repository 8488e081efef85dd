// Stand-in for the moqi ad SDK (not available, no network): a splash ad view that loads a plain
// placeholder ad for any non-blank ad id (a blank id fails) and reports what a real one reports.
package com.moqi.sdk.manager.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.standin.PlaceholderAd;
import com.moqi.sdk.callback.SplashAdCallBack;

public class MQSplashAdView extends FrameLayout {
    private final String adId;
    private SplashAdCallBack callBack;
    private PlaceholderAd ad;

    public MQSplashAdView(Activity activity, String adId, ViewGroup container) {
        super(activity);
        this.adId = adId;
    }

    public void setSplashAdCallBack(SplashAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadAd() {
        if (adId == null || adId.trim().isEmpty() || adId.equals("null")) {
            PlaceholderAd.answer(() -> callBack.onAdFail(-1, "no ad for this id"));
            return;
        }
        ad = new PlaceholderAd(getContext(), "开屏广告 " + adId, new PlaceholderAd.Events() {
            @Override
            public void clicked() {
                callBack.onAdClick();
            }

            @Override
            public void closed(boolean skipped) {
                if (skipped) callBack.onAdSkipped(); else callBack.onAdComplete();
                callBack.onAdClose();
            }
        });
        addView(ad);
        PlaceholderAd.answer(() -> {
            callBack.onAdCached();
            callBack.onAdShow();
        });
    }

    public void destroy() {
        if (ad != null) ad.destroy();
    }
}
