package com.vellalor.sdk.util;

public class Constants {
    /** the SDK server's base URL: key apiBaseUrl of the config asset, set by SDKManagerPresenter.init */
    public static String API_BASE_URL;
    /** part of the URL of the real-name web page */
    public static final String WEB_REALNAME = "realname";
    public static String oaid;
    public static String WX_APP_ID;
    /** token of a checked SMS code, sent back with the next step */
    public static String CHECK_TOKEN;
}
