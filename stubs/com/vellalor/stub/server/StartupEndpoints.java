// Stand-in for the SDK's server: the endpoints of the game's start (app-info upload, the game notice).
package com.vellalor.stub.server;

import org.json.JSONObject;

public class StartupEndpoints {
    /** the notice shown at start, none when null */
    public static String noticeTitle = "公告";
    public static String noticeContent = "欢迎来到游戏 %d！<br />今日维护结束。";

    static void register(SdkServer server) {
        server.on("v1.startup/index.html", request -> {
            if (request.optInt("gameid") == 0) {
                throw new SdkServer.Fail("游戏不存在");
            }
            return "";
        });
        server.on("v1.game_notify/index.html", request -> {
            if (noticeTitle == null) {
                return "";
            }
            return new JSONObject().put("title", noticeTitle)
                    .put("content", String.format(noticeContent, request.optInt("gameid")))
                    .put("create_time", System.currentTimeMillis() / 1000);
        });
    }
}
