// Stand-in for the adcash ad SDK (not available, no network): loads a plain placeholder splash ad
// into the container for any non-blank ad id (a blank id fails) and reports what a real one reports.
package com.adcash.sdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.standin.PlaceholderAd;

public class AcSplashAd {
    public void loadAd(Activity activity, ViewGroup container, String adId, AcSplashAdListener listener) {
        if (adId == null || adId.trim().isEmpty() || adId.equals("null")) {
            PlaceholderAd.answer(() -> listener.onError(-1, "no ad for this id", ""));
            return;
        }
        container.addView(new PlaceholderAd(activity, "开屏广告 " + adId, new PlaceholderAd.Events() {
            @Override
            public void clicked() {
                listener.onClick();
            }

            @Override
            public void closed(boolean skipped) {
                listener.onClose();
            }
        }));
        PlaceholderAd.answer(() -> {
            listener.onLoaded();
            listener.onExposure();
        });
    }
}
