/*
 * Writes debug-level log lines under one fixed tag. String.valueOf turns a null message into the
 * text null.
 */
package com.vellalor.sdk.util;

import android.util.Log;

public class MgLog {
    private static final String TAG = "VellalorSDK";

    public static void msg(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
