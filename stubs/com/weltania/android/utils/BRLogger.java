// Stand-in for the WeltaNia channel SDK's logger (android.util.Log, tag "WeltaNia").
package com.weltania.android.utils;

import android.util.Log;

public class BRLogger {
    private static final String TAG = "WeltaNia";

    public static void d(String format, Object... args) {
        Log.d(TAG, args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }

    public static void w(Throwable error, String msg) {
        Log.w(TAG, msg, error);
    }
}
