// Stand-in for the WeltaNia channel SDK's configuration: channel parameters and the server URLs come
// from the SDK's config asset (qilinsdk_config.properties); the server is the one at "apiBaseUrl".
package com.weltania.android.core;

import android.app.Application;

import com.weltania.android.utils.BRLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();
    private static final String CONFIG_ASSET = "qilinsdk_config.properties";
    private String sdkCode;
    private String sdkKey;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public void setSdkCode(String sdkCode) {
        this.sdkCode = sdkCode;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static String requestUrl(String path) {
        return getParam("apiBaseUrl", "").replaceAll("/+$", "") + path;
    }

    public static String gameUrl(String path) {
        return requestUrl(path);
    }

    /** the setting under key in the config asset, def when it has none */
    @SuppressWarnings("unchecked")
    public static <T> T getParam(String key, T def) {
        Application app = SdkCallbacks.getApplication();
        if (app == null) {
            return def;
        }
        Properties props = new Properties();
        try (InputStream in = app.getAssets().open(CONFIG_ASSET)) {
            props.load(in);
        } catch (IOException e) {
            BRLogger.w(e, "no " + CONFIG_ASSET);
        }
        Object value = props.getProperty(key);
        return value == null ? def : (T) value;
    }
}
