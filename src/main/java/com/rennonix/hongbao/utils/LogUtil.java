/*
 * Passes each log message straight on to MgLog.msg.
 */
package com.rennonix.hongbao.utils;

import com.vellalor.sdk.util.MgLog;

public class LogUtil {

    public static void msg(String msg) {
        MgLog.msg(msg);
    }
}
