// Stand-in for the SDK's server: the account endpoints off the login path (register, SMS codes, forgot
// password, bind phone, real-name certification, agreements, the game's verified-info query).
// SMS codes are not sent anywhere: the code for a phone is its last 6 digits reversed (see the README).
// The captcha has no image: the SDK's dialog shows the random code, and the typed captcha must match it.
package com.vellalor.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountEndpoints {
    /** the agreements (HTML), %d is the game id */
    public static String userAgreement = "游戏 %d 用户协议<br />请遵守游戏规则。";
    public static String privacyAgreement = "游戏 %d 隐私协议<br />我们只收集登录所需的信息。";
    public static String preventing = "游戏 %d 防沉迷规则<br />未成年人每日游戏时间受限。";

    /** the SMS code the server accepts for a phone: its last 6 digits, reversed */
    public static String smsCode(String phone) {
        return new StringBuilder(phone.substring(phone.length() - 6)).reverse().toString();
    }

    static void register(SdkServer server) {
        Set<String> smsSent = server.smsSent;
        // Reset tokens live only in this in-memory map, as the server's accounts, phones and
        // sessions do in its maps. All of them are lost when the process ends, whereas a real
        // account server keeps them. Each token is removed once its password is reset.
        Map<String, String> checkTokens = new ConcurrentHashMap<>();

        server.on("v1.register/index.html", request -> {
            String user = request.optString("username");
            String password = request.optString("password");
            if (user.isEmpty() || password.isEmpty()) {
                throw new SdkServer.Fail("用户名或密码不能为空");
            }
            boolean mobile = "mobile".equals(request.optString("type"));
            if (mobile) {
                checkSms(smsSent, user, request.optString("sms_code"));
            }
            if (server.passwords.containsKey(user)) {
                throw new SdkServer.Fail("该用户名已被注册");
            }
            server.passwords.put(user, password);
            if (mobile) {
                server.phones.put(user, user);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            server.sessions.put(token, user);
            return new JSONObject().put("username", user).put("sub_username", user)
                    .put("token", token).put("offline_time", 0);
        });
        server.on("v1.send_sms/index.html", request -> {
            String phone = request.optString("mobile");
            checkCaptcha(request);
            checkPhone(phone);
            if (server.passwords.containsKey(phone)) {
                throw new SdkServer.Fail("该手机号已注册");
            }
            smsSent.add(phone);
            return "";
        });
        server.on("v2.forget/resetPwdSendCode", request -> {
            String phone = request.optString("phone");
            checkCaptcha(request);
            checkPhone(phone);
            Set<String> users = new TreeSet<>();
            server.phones.forEach((user, bound) -> {
                if (bound.equals(phone)) {
                    users.add(user);
                }
            });
            if (users.isEmpty()) {
                throw new SdkServer.Fail("该手机号未绑定账号");
            }
            smsSent.add(phone);
            JSONArray list = new JSONArray();
            for (String user : users) {
                list.put(new JSONObject().put("id", user).put("username", user));
            }
            return new JSONObject().put("user", list);
        });
        server.on("v2.forget/resetPwdCheckCode", request -> {
            String phone = request.optString("phone");
            checkSms(smsSent, phone, request.optString("code"));
            String user = request.optString("user_id");
            if (!phone.equals(server.phones.get(user))) {
                throw new SdkServer.Fail("账号与手机号不符");
            }
            String checkToken = UUID.randomUUID().toString().replace("-", "");
            checkTokens.put(checkToken, user);
            return new JSONObject().put("checkToken", checkToken);
        });
        server.on("v2.forget/forgetPwdToReset", request -> {
            String user = checkTokens.get(request.optString("checkToken"));
            if (user == null) {
                throw new SdkServer.Fail("验证已失效，请重新获取验证码");
            }
            String password = request.optString("password");
            if (password.isEmpty() || !password.equals(request.optString("repassword"))) {
                throw new SdkServer.Fail("两次输入的密码不一致");
            }
            checkTokens.remove(request.optString("checkToken"));
            server.passwords.put(user, password);
            return "";
        });
        server.on("v2.user/getBindPhoneCode", request -> {
            String user = server.user(request);
            String phone = request.optString("phone");
            checkCaptcha(request);
            checkPhone(phone);
            smsSent.add(phone);
            return "";
        });
        server.on("v2.user/bindPhone", request -> {
            String user = server.user(request);
            String phone = request.optString("phone");
            checkPhone(phone);
            checkSms(smsSent, phone, request.optString("code"));
            server.phones.put(user, phone);
            return "";
        });
        server.on("v2.user/personalIdentity", request -> {
            String user = server.user(request);
            String name = request.optString("realname");
            String id = request.optString("idcard");
            if (name.isEmpty()) {
                throw new SdkServer.Fail("请输入真实姓名");
            }
            if (!id.matches("\\d{17}[0-9Xx]")) {
                throw new SdkServer.Fail("身份证号码格式错误");
            }
            // Only the format of the number is checked here, and the name is stored as typed. No
            // real-name authority is asked, unlike real certification, so any name with a
            // well-formed 18-character number passes.
            server.identities.put(user, new JSONObject().put("realname", name).put("idcard", id.toUpperCase()));
            return "";
        });
        server.on("v2.privacy/privacy", request -> {
            int game = request.optInt("gameid");
            return new JSONObject().put("user_agreement", String.format(userAgreement, game))
                    .put("privacy_agreement", String.format(privacyAgreement, game))
                    .put("preventing", String.format(preventing, game));
        });
        server.on("v1.is_identity/verifyInfo.html", request -> {
            JSONObject identity = server.identities.get(server.user(request));
            if (identity == null) {
                return new JSONObject().put("is_verified", false);
            }
            String id = identity.getString("idcard");
            LocalDate birthday = LocalDate.of(Integer.parseInt(id.substring(6, 10)),
                    Integer.parseInt(id.substring(10, 12)), Integer.parseInt(id.substring(12, 14)));
            return new JSONObject().put("is_verified", true).put("realname", identity.getString("realname")).put("idcard", id)
                    .put("birthday", birthday.toString())
                    .put("age", String.valueOf(Period.between(birthday, LocalDate.now()).getYears()))
                    .put("sex", (id.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        });
    }

    static void checkPhone(String phone) throws SdkServer.Fail {
        if (!phone.matches("1\\d{10}")) {
            throw new SdkServer.Fail("手机号格式错误");
        }
    }

    /** the typed captcha must be the random code the dialog showed */
    static void checkCaptcha(JSONObject request) throws SdkServer.Fail {
        String captcha = request.optString("captcha");
        if (captcha.isEmpty() || !captcha.equalsIgnoreCase(request.optString("random"))) {
            throw new SdkServer.Fail("图形验证码错误");
        }
    }

    static void checkSms(Set<String> smsSent, String phone, String code) throws SdkServer.Fail {
        if (!smsSent.contains(phone) || !smsCode(phone).equals(code)) {
            throw new SdkServer.Fail("短信验证码错误");
        }
    }
}
