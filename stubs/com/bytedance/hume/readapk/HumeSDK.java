// Stand-in for ByteDance's HumeSDK (channel read from the APK's comment block): hands on to the
// project's own ApkCommentReader.
package com.bytedance.hume.readapk;

import android.content.Context;

import com.syterex.bytedance.hume.readapk.comment.ApkCommentReader;

import java.io.File;

public class HumeSDK {

    /** the channel written into the installed APK's comment, "" when it has none */
    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null || !new File(apk).isFile()) {
            return "";
        }
        String channel = ApkCommentReader.readComment(new File(apk));
        return channel == null ? "" : channel;
    }
}
