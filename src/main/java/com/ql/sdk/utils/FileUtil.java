package com.ql.sdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FileUtil {
    public static final String CONFIG_FILE = "qilinsdk_config.properties";

    /** the value of key in the SDK's config asset, "" when the asset or the key is missing */
    public static String assetFileName(Context context, String key) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            Properties props = new Properties();
            props.load(in);
            return props.getProperty(key, "");
        } catch (IOException e) {
            MLog.msg(android.util.Log.WARN, "NOT FOUND " + CONFIG_FILE);
            return "";
        }
    }
}
