/*
 * Reads the display's current width and height in pixels from the context's resources, which
 * follow the current orientation.
 */
package com.vellalor.sdk.util;

import android.content.Context;

public class DimensionUtil {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
