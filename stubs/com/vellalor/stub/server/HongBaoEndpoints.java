// Stand-in for the red-envelope server (red.red_packet/*): sessions of the module, roles, tasks by role
// level / recharge / invites, balances credited by claims and debited by withdrawals.
package com.vellalor.stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class HongBaoEndpoints {
    private static final String P = "red.red_packet/";
    private static final int[] LEVELS = {10, 20, 30, 50};
    private static final int[] RECHARGES = {6, 30, 98};
    private static final int[] INVITES = {1, 3};
    /** the amounts one can withdraw, in cents, per kind (1 normal, 2 lightning) */
    private static final long[][] GEARS = {{30, 100, 500, 1000}, {30, 50, 100}};

    /** inviter -> the users that came by the inviter's link */
    public final Map<String, List<String>> invites = Collections.synchronizedMap(new HashMap<>());
    /** user -> total recharged, in yuan */
    public final Map<String, Integer> recharged = Collections.synchronizedMap(new HashMap<>());
    /**
     * All red-envelope state (tokens, roles, claims, balances, histories, news) is held in memory
     * and lost when the process ends, whereas a real server would keep it.
     */
    private final Map<String, String> redTokens = new HashMap<>();
    private final Map<String, JSONObject> roles = new HashMap<>();
    private final Map<String, Set<String>> claimed = new HashMap<>();
    private final Map<String, long[]> balances = new HashMap<>();
    private final Map<String, List<JSONObject>> details = new HashMap<>();
    private final Map<String, List<JSONObject>> withdrawals = new HashMap<>();
    private final List<String> news = new ArrayList<>();

    HongBaoEndpoints(SdkServer server) {
        server.on(P + "init", request -> {
            String user = server.user(request);
            String redToken = UUID.randomUUID().toString();
            synchronized (this) {
                redTokens.put(redToken, user);
            }
            return new JSONObject().put("red_token", redToken).put("user_name", user)
                    .put("red_channel_id", request.optString("red_channel_id"));
        });
        server.on(P + "roleInfo", request -> roleInfo(user(request), request));
        server.on(P + "getInfo", request -> info(user(request), role(user(request), request)));
        server.on(P + "getTask", request -> tasks(user(request), role(user(request), request),
                request.optString("type_id")));
        server.on(P + "claimTask", request -> claim(user(request), request));
        server.on(P + "myRed", request -> {
            long[] balance = balance(user(request));
            return new JSONObject().put("ordinary_red", yuan(balance[0])).put("lightning_red", yuan(balance[1]));
        });
        server.on(P + "redDetails", request -> page(list(details, user(request), request.optString("is_timely")), request));
        server.on(P + "myWithdrawal", request -> page(list(withdrawals, user(request), request.optString("is_timely")), request));
        server.on(P + "inviteList", request -> {
            List<JSONObject> items = new ArrayList<>();
            for (String invited : invited(user(request))) {
                JSONObject role = anyRole(invited);
                items.add(new JSONObject().put("user_name", invited)
                        .put("role_level", role == null ? 0 : role.getInt("role_level"))
                        .put("reg_time", role == null ? "" : role.getString("first_create_role_time")));
            }
            return page(items, request);
        });
        server.on(P + "gear", request -> {
            JSONArray gears = new JSONArray();
            for (long cents : GEARS[kind(request.optString("is_timely"))]) {
                gears.put(new JSONObject().put("amount", text(cents)));
            }
            return gears;
        });
        server.on(P + "withdrawal", request -> withdraw(user(request), request));
    }

    private synchronized String user(JSONObject request) throws SdkServer.Fail {
        String user = redTokens.get(request.optString("red_token"));
        if (user == null) {
            throw new SdkServer.Fail(-1, "红包未初始化，请重新登录");
        }
        return user;
    }

    private synchronized JSONObject roleInfo(String user, JSONObject request) throws JSONException {
        String key = user + "/" + request.optString("server_id") + "/" + request.optString("role_id");
        JSONObject role = roles.get(key);
        long created = seconds(request.optString("create_role_time"));
        if (role == null) {
            role = new JSONObject().put("id", roles.size() + 1).put("user", user).put("created", created)
                    .put("first_create_role_time", date(created));
            roles.put(key, role);
        }
        long days = (System.currentTimeMillis() / 1000 - role.getLong("created")) / 86400;
        return role
                .put("red_channel_id", 1).put("server_id", request.optString("server_id"))
                .put("role_id", request.optString("role_id")).put("role_name", request.optString("role_name"))
                .put("role_level", number(request.optString("role_level")))
                .put("update_time", date(System.currentTimeMillis() / 1000))
                .put("created_angle", Math.max(days, 0) + 1 + "天");
    }

    private synchronized JSONObject role(String user, JSONObject request) throws SdkServer.Fail {
        JSONObject role = roles.get(user + "/" + request.optString("server_id") + "/" + request.optString("role_id"));
        if (role == null) {
            throw new SdkServer.Fail("请先上传角色信息");
        }
        return role;
    }

    private synchronized JSONObject anyRole(String user) {
        for (JSONObject role : roles.values()) {
            if (user.equals(role.optString("user"))) {
                return role;
            }
        }
        return null;
    }

    private List<String> invited(String user) {
        List<String> list = invites.get(user);
        return list == null ? new ArrayList<>() : list;
    }

    private synchronized JSONObject info(String user, JSONObject role) throws JSONException {
        long[] balance = balance(user);
        JSONArray carousel = new JSONArray();
        for (String line : news.subList(Math.max(0, news.size() - 5), news.size())) {
            carousel.put(new JSONObject().put("title", line));
        }
        // The invite link points at the local machine, with the username as its code, rather than
        // at a public page. is_bind_wx is a fixed "1" for every user, although nothing here
        // records a WeChat binding.
        return new JSONObject()
                .put("activity_rule", "角色等级、充值、邀请达到要求即可领取红包，红包可提现到微信。")
                .put("countdown", role.getLong("created") + 30 * 86400)
                .put("carousel", carousel)
                .put("bonus", yuan(balance[0] + balance[1]))
                .put("invite_url", "http://127.0.0.1/invite?code=" + user)
                .put("invite_total", invited(user).size())
                .put("invite_rule", "好友通过你的链接注册并创建角色，即算邀请成功。")
                .put("is_bind_wx", "1")
                .put("bind_code", Integer.toHexString(user.hashCode()))
                .put("bind_wx_rule", "关注公众号，发送绑定码。")
                .put("created_angle", role.getString("created_angle"));
    }

    /** the tasks of a kind (1 level, 2 recharge, 3 invite), reached or not by this role and user */
    private synchronized JSONArray tasks(String user, JSONObject role, String typeId) throws JSONException {
        int[] goals = "1".equals(typeId) ? LEVELS : "2".equals(typeId) ? RECHARGES : INVITES;
        int reached = "1".equals(typeId) ? role.getInt("role_level")
                : "2".equals(typeId) ? recharged.getOrDefault(user, 0) : invited(user).size();
        Set<String> done = claimed(role);
        JSONArray tasks = new JSONArray();
        for (int goal : goals) {
            String id = typeId + "-" + goal;
            int receive = done.contains(id) ? 4 : reached >= goal ? 2 : 1;
            tasks.put(new JSONObject().put("id", id).put("type_id", typeId)
                    .put("title", title(typeId, goal)).put("amount", yuan(reward(typeId, goal)))
                    .put("explain", String.format("当前进度 %d/%d", Math.min(reached, goal), goal))
                    .put("is_receive", receive).put("countdown", role.getLong("created") + 30 * 86400)
                    .put("is_timely", goal == goals[0] ? 2 : 1).put("goods_id", 1));
        }
        return tasks;
    }

    private synchronized Object claim(String user, JSONObject request) throws SdkServer.Fail, JSONException {
        JSONObject role = role(user, request);
        String id = request.optString("red_packet_config_id");
        JSONObject task = null;
        JSONArray tasks = tasks(user, role, request.optString("type_id"));
        for (int i = 0; i < tasks.length(); i++) {
            if (tasks.getJSONObject(i).getString("id").equals(id)) {
                task = tasks.getJSONObject(i);
            }
        }
        if (task == null) {
            throw new SdkServer.Fail("红包不存在");
        }
        if (task.getInt("is_receive") == 4) {
            throw new SdkServer.Fail("红包已领取");
        }
        if (task.getInt("is_receive") != 2) {
            throw new SdkServer.Fail("未达到领取条件");
        }
        int kind = task.getInt("is_timely") - 1;
        long cents = reward(task.getString("type_id"), Integer.parseInt(id.substring(id.indexOf('-') + 1)));
        claimed(role).add(id);
        balance(user)[kind] += cents;
        list(details, user, String.valueOf(kind + 1)).add(0, new JSONObject().put("title", task.getString("title"))
                .put("amount", text(cents)).put("receive_time", date(System.currentTimeMillis() / 1000)));
        news.add(user + " 领取了" + text(cents) + "元红包");
        return "";
    }

    private synchronized JSONObject withdraw(String user, JSONObject request) throws SdkServer.Fail, JSONException {
        int kind = kind(request.optString("is_timely"));
        long cents;
        try {
            cents = new BigDecimal(request.optString("amount")).movePointRight(2).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new SdkServer.Fail("提现金额不正确");
        }
        long[] balance = balance(user);
        if (cents <= 0 || cents > balance[kind]) {
            throw new SdkServer.Fail("余额不足，无法提现");
        }
        balance[kind] -= cents;
        // A withdrawal only debits the balance and records an entry left at status 1 ("审核中").
        // Nothing here pays the money out or ever changes that status.
        list(withdrawals, user, String.valueOf(kind + 1)).add(0, new JSONObject().put("amount", text(cents))
                .put("status", 1).put("status_str", "审核中").put("examine", 1).put("msg", "")
                .put("is_timely", String.valueOf(kind + 1)).put("create_time", date(System.currentTimeMillis() / 1000)));
        return new JSONObject().put("amount", yuan(balance[kind]));
    }

    private Set<String> claimed(JSONObject role) {
        return claimed.computeIfAbsent(role.optString("user") + "/" + role.optString("server_id")
                + "/" + role.optString("role_id"), k -> new HashSet<>());
    }

    private synchronized long[] balance(String user) {
        return balances.computeIfAbsent(user, k -> new long[2]);
    }

    private synchronized List<JSONObject> list(Map<String, List<JSONObject>> lists, String user, String kind) {
        return lists.computeIfAbsent(user + "/" + kind, k -> new ArrayList<>());
    }

    private static JSONObject page(List<JSONObject> items, JSONObject request) throws JSONException {
        int page = Math.max(1, number(request.optString("page")));
        int size = Math.max(1, number(request.optString("pageSize")));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            data.put(items.get(i));
        }
        return new JSONObject().put("last_page", Math.max(1, (items.size() + size - 1) / size)).put("data", data);
    }

    private static String title(String typeId, int goal) {
        return "1".equals(typeId) ? "角色等级达到" + goal + "级"
                : "2".equals(typeId) ? "累计充值" + goal + "元" : "邀请" + goal + "位好友";
    }

    /** the reward in cents: 5 fen a level, a tenth of the recharge, 1 yuan a friend */
    private static long reward(String typeId, int goal) {
        return "1".equals(typeId) ? goal * 5L : "2".equals(typeId) ? goal * 10L : goal * 100L;
    }

    private static int kind(String isTimely) {
        return "2".equals(isTimely) ? 1 : 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long seconds(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return System.currentTimeMillis() / 1000;
        }
    }

    private static String date(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(seconds * 1000));
    }

    private static double yuan(long cents) {
        return cents / 100.0;
    }

    private static String text(long cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }
}
