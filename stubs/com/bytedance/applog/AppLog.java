// Stand-in for ByteDance AppLog (analytics). Nothing is sent: events go to the Android log.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppLog {
    private static final String TAG = "AppLog";
    private static InitConfig config;
    private static String userUniqueId;

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void init(Context context, InitConfig initConfig, Activity activity) {
        config = initConfig;
        Log.i(TAG, "init app " + initConfig.appId + " channel " + initConfig.channel);
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    /** writes one event, with the user it belongs to */
    public static void onEvent(String event, String params) {
        if (config != null) {
            Log.i(TAG, event + " user=" + userUniqueId + " " + params);
        }
    }
}
