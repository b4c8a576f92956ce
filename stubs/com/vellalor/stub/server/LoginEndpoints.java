// Stand-in for the SDK's server: the game's login settings, login by user name or third-party id, the
// session check, user info, logout, and the real-name questions asked after login.
package com.vellalor.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class LoginEndpoints {
    /** the game's settings: QQ / WeChat login open (1) or closed */
    public static int qqType = 1;
    public static int wxType = 0;
    /** 2: a user without a bound phone is asked to bind one after login */
    public static int isMobile = 1;
    /** 2: a user without a real name must certify at login */
    public static int isLoginPopup = 1;

    static void register(SdkServer server) {
        server.on("v2.config/getconfig", request -> new JSONObject().put("game_id", request.optInt("gameid"))
                .put("qq_type", qqType).put("wx_type", wxType));
        server.on("v1.login/index.html", request -> {
            String user = request.optString("username");
            String password = server.passwords.get(user);
            if (password == null) {
                throw new SdkServer.Fail("账号不存在");
            }
            if (!password.equals(request.optString("password"))) {
                throw new SdkServer.Fail("密码错误");
            }
            return session(server, user);
        });
        server.on("v1.login/third", request -> {
            String user = request.optString("username");
            if (user.isEmpty() || request.optString("type_id").isEmpty()) {
                throw new SdkServer.Fail("授权信息有误");
            }
            return session(server, user);
        });
        server.on("v1.login/checkToken.html", request -> {
            server.user(request);
            return "";
        });
        server.on("v1.login/logout.html", request -> {
            server.user(request);
            server.sessions.remove(request.optString("token"));
            return "";
        });
        server.on("v2.user/userinfo", request -> {
            String user = server.user(request);
            JSONObject identity = server.identities.get(user);
            return new JSONObject().put("is_mobile", isMobile).put("system_message_count", server.my.unread(user))
                    .put("userInfo", new JSONObject().put("id", user.hashCode() & 0x7fffffff).put("username", user)
                            .put("nickname", user).put("mobile", server.phones.get(user))
                            .put("realname", identity == null ? null : identity.optString("realname"))
                            .put("idcard", identity == null ? null : identity.optString("idcard")))
                    .put("customer_service", server.my.contacts());
        });
        server.on("v1.is_identity/isVerified.html", request ->
                new JSONObject().put("isVerified", server.identities.containsKey(server.user(request)) ? 1 : 0));
        server.on("v1.Is_Identity/isLoginPopup.html", request -> {
            server.user(request);
            return new JSONObject().put("isLoginPopup", isLoginPopup);
        });
    }

    /** a new session of the user: the reply of a successful login */
    private static JSONObject session(SdkServer server, String user) throws JSONException {
        String token = UUID.randomUUID().toString();
        server.sessions.put(token, user);
        return new JSONObject().put("username", user).put("sub_username", user).put("token", token)
                .put("offline_time", 0);
    }
}
