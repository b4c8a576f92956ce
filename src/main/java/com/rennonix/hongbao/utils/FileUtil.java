/*
 * Looks up the asset file name for a key through the SDK's FileUtil.
 */
package com.rennonix.hongbao.utils;

import android.content.Context;

/** the SDK's config asset */
public class FileUtil {

    public static String assetFileName(Context context, String key) {
        return com.ql.sdk.utils.FileUtil.assetFileName(context, key);
    }
}
