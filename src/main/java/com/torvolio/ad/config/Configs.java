/*
 * Re-exposes the app, ad-version, web page, Bugly and ad-slot identifiers from BuildConfig as
 * interface constants, so other code reads them through Configs rather than the generated build
 * class.
 */
package com.torvolio.ad.config;

import com.torvolio.ad.BuildConfig;

public interface Configs {
    String adVersion = BuildConfig.AD_VERSION;
    String APP_ID = BuildConfig.APP_ID;
    String WX_APP_ID = BuildConfig.WX_APP_ID;
    String WebUrl = BuildConfig.WEB_URL;
    /**
     * Declared as a boxed Boolean, so a boolean check unboxes BuildConfig.AD_DEBUG.
     */
    Boolean isAdDebug = BuildConfig.AD_DEBUG;
    String Bugly_Id = BuildConfig.Bugly_Id;
    String CODE_ID_BANNER = BuildConfig.CODE_ID_BANNER;
    String CODE_ID_DRAW_VIDEO = BuildConfig.CODE_ID_DRAW_VIDEO;
    String CODE_ID_FLOW = BuildConfig.CODE_ID_FLOW;
    String CODE_ID_FULLSCREEN = BuildConfig.CODE_ID_FULLSCREEN;
    String CODE_ID_INTERSTITIAL = BuildConfig.CODE_ID_INTERSTITIAL;
    String CODE_ID_REWARD_VIDEO = BuildConfig.CODE_ID_REWARD_VIDEO;
    String CODE_ID_SPLASH = BuildConfig.CODE_ID_SPLASH;
}
