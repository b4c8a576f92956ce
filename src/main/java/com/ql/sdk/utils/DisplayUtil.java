/*
 * Converts dp to pixels by screen density, rounded half up. For example, 10 dp at density 2.75
 * gives (int)(27.5 + 0.5) = 28.
 */
package com.ql.sdk.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, int dip) {
        return dp2px(context, dip);
    }
}
