// Stand-in for the adcash ad SDK (not available): the splash ad's callbacks.
package com.adcash.sdk.api.splash;

public interface AcSplashAdListener {
    void onLoaded();

    void onClick();

    void onExposure();

    void onClose();

    void onError(int code, String msg, String sshStrategys);
}
