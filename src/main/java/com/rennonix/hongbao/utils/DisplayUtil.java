/*
 * Converts dp to pixels for a context through the SDK's DisplayUtil.
 */
package com.rennonix.hongbao.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dp2px(Context context, int dp) {
        return com.ql.sdk.utils.DisplayUtil.dp2px(context, dp);
    }
}
