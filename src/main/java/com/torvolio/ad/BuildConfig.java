package com.torvolio.ad;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fgame.eye";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dormelor";
  public static final int VERSION_CODE = 123;
  public static final String VERSION_NAME = "1.2.3";
  public static final String AD_VERSION = "5.1";
  public static final Boolean AD_DEBUG = false;
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
  public static final String WEB_URL = "file:///android_asset/eye/index.html";
  public static final String PACKAGE_NAME = "com.fgame.eye";
  public static final String Bugly_Id = "YOUR_BUGLY_ID";
  public static final String YouMeng_Id = "";
  public static final String CODE_ID_BANNER = "YOUR_CODE_ID_BANNER";
  public static final String CODE_ID_DRAW_VIDEO = "YOUR_CODE_ID_DRAW_VIDEO";
  public static final String CODE_ID_FLOW = "YOUR_CODE_ID_FLOW";
  public static final String CODE_ID_FULLSCREEN = "YOUR_CODE_ID_FULLSCREEN";
  public static final String CODE_ID_INTERSTITIAL = "YOUR_CODE_ID_INTERSTITIAL";
  public static final String CODE_ID_REWARD_VIDEO = "YOUR_CODE_ID_REWARD_VIDEO";
  public static final String CODE_ID_SPLASH = "";
}
