package com.ql.sdk.utils;

import android.util.Log;

public class MLog {
    private static final String TAG = "QILINSDK";

    /** level: one of android.util.Log's priorities (Log.DEBUG, Log.INFO...) */
    public static void msg(int level, String msg) {
        Log.println(level, TAG, String.valueOf(msg));
    }
}
