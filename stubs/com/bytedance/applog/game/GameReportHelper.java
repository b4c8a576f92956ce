// Stand-in for ByteDance AppLog's game events (analytics): hands each event to the AppLog stand-in.
package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

public class GameReportHelper {

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        AppLog.onEvent("purchase", type + "," + name + "," + id + "," + num + "," + channel + ","
                + currency + "," + isSuccess + "," + amount);
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.onEvent("register", method + "," + isSuccess);
    }
}
