package com.rennonix.hongbao;

public class Constants {
    /** the red-envelope server's base URL: key apiBaseUrl of the config asset, set by HongBaoSDKManager.init */
    public static String API_BASE_URL;
}
