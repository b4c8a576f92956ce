// Stand-in for the SDK's server in the float menu's My, Orders and Pay tabs: messages for the user (a welcome
// and one per order the user made), customer service (the FAQ and the service contacts), update password,
// rebind phone with SMS codes (AccountEndpoints' code rule), the user's orders (game orders from pay, coin
// orders from the Pay tab: all in PayEndpoints.orders), cancel, and the platform-coin details. Billing answers
// unpaid: a coin order stays "0" unless a test sets it paid.
package com.vellalor.stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MyEndpoints {
    /** the customer service contacts: nickname, QQ, working hours */
    private static final String[][] CONTACTS = {{"客服小悦", "800100201", "9:00-18:00"}, {"客服小南", "800100202", "18:00-24:00"}};
    /** the FAQ: title, answer (HTML) */
    private static final String[][] ISSUES = {
            {"忘记密码怎么办？", "<p>在登录页点击“忘记密码”，用绑定的手机号找回。</p>"},
            {"充值未到账怎么办？", "<p>请在“订单”中查看订单状态，未支付的订单可以取消后重新下单。</p>"},
            {"如何换绑手机？", "<p>在“我的”中点击“换绑手机”，先验证原手机号，再绑定新手机号。</p>"}};

    /** user -> the user's messages, newest last; "is_show" 1 unread, 0 read */
    public final Map<String, List<JSONObject>> messages = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> checkTokens = new ConcurrentHashMap<>();
    private final SdkServer server;

    MyEndpoints(SdkServer server) {
        this.server = server;
        server.on("v2.system_message/getMessageList", request -> {
            List<JSONObject> mine = new ArrayList<>(messages(server.user(request)));
            Collections.reverse(mine);
            return page(request, mine);
        });
        server.on("v2.system_message/getMessageDetail", request -> {
            for (JSONObject message : messages(server.user(request))) {
                if (message.getString("id").equals(request.optString("id"))) {
                    return message.put("is_show", 0);
                }
            }
            throw new SdkServer.Fail("消息不存在");
        });
        server.on("v2.system_message/read", request -> {
            for (JSONObject message : messages(server.user(request))) {
                message.put("is_show", 0);
            }
            return "";
        });
        server.on("v2.user/problem", request -> {
            server.user(request);
            List<JSONObject> issues = new ArrayList<>();
            for (int i = 0; i < ISSUES.length; i++) {
                issues.add(new JSONObject().put("id", i + 1).put("title", ISSUES[i][0]).put("answer", ISSUES[i][1]));
            }
            return page(request, issues);
        });
        server.on("v2.user/updatePwd", request -> {
            String user = server.user(request);
            if (!request.optString("oldpassword").equals(server.passwords.get(user))) {
                throw new SdkServer.Fail("原密码错误");
            }
            String password = request.optString("password");
            if (password.isEmpty() || !password.equals(request.optString("repassword"))) {
                throw new SdkServer.Fail("两次输入的密码不一致");
            }
            server.passwords.put(user, password);
            return "";
        });
        server.on("v2.user/unbindingPhoneCode", request -> {
            String phone = boundPhone(server.user(request));
            AccountEndpoints.checkCaptcha(request);
            server.smsSent.add(phone);
            return "";
        });
        server.on("v2.user/checkUnbindingPhoneCode", request -> {
            String user = server.user(request);
            AccountEndpoints.checkSms(server.smsSent, boundPhone(user), request.optString("code"));
            String checkToken = UUID.randomUUID().toString().replace("-", "");
            checkTokens.put(checkToken, user);
            return new JSONObject().put("checkToken", checkToken);
        });
        server.on("v2.user/unbindingPhone", request -> {
            String user = server.user(request);
            if (!user.equals(checkTokens.get(request.optString("checkToken")))) {
                throw new SdkServer.Fail("验证已失效，请重新验证原手机号");
            }
            String phone = request.optString("phone");
            AccountEndpoints.checkPhone(phone);
            AccountEndpoints.checkSms(server.smsSent, phone, request.optString("code"));
            checkTokens.remove(request.optString("checkToken"));
            server.phones.put(user, phone);
            return "";
        });
        server.on("v2.order/orderList", request -> {
            String user = server.user(request);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject order : orders(user, request.optString("type"), request.optString("month"))) {
                items.add(order(order));
            }
            return page(request, items);
        });
        server.on("v2.order/orderInfo", request -> order(mine(request)));
        server.on("v2.order/cancelOrder", request -> {
            JSONObject order = mine(request);
            if (!"0".equals(order.optString("status"))) {
                throw new SdkServer.Fail("该订单不能取消");
            }
            order.put("status", "2");
            return "";
        });
        server.on("v2.coin/payType", request -> {
            server.user(request);
            JSONArray types = new JSONArray();
            for (int i = 0; i < PayEndpoints.PAY_TYPES.length; i++) {
                types.put(new JSONObject().put("id", i + 1).put("paytype", PayEndpoints.PAY_TYPES[i][0])
                        .put("payname", PayEndpoints.PAY_TYPES[i][1]));
            }
            return types;
        });
        server.on("v2.coin/pay", this::coinPay);
        server.on("v2.order/getMemberCoinList", this::coinDetails);
    }

    /** the count of the user's unread messages */
    public int unread(String user) throws JSONException {
        int count = 0;
        for (JSONObject message : messages(user)) {
            count += message.getInt("is_show") == 1 ? 1 : 0;
        }
        return count;
    }

    public JSONArray contacts() throws JSONException {
        JSONArray contacts = new JSONArray();
        for (int i = 0; i < CONTACTS.length; i++) {
            contacts.put(new JSONObject().put("id", i + 1).put("nickname", CONTACTS[i][0]).put("qq", CONTACTS[i][1])
                    .put("time", CONTACTS[i][2]));
        }
        return contacts;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static double amount(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** the user's messages: a welcome, then one for each order the user made (added as orders appear) */
    private List<JSONObject> messages(String user) throws JSONException {
        List<JSONObject> mine = messages.computeIfAbsent(user, u -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (mine) {
            if (mine.isEmpty()) {
                mine.add(message(user, 1, "欢迎", "欢迎你，" + user + "！祝你游戏愉快。", now()));
            }
            List<String> noted = new ArrayList<>();
            for (JSONObject message : mine) {
                noted.add(message.optString("orderid"));
            }
            for (JSONObject order : orders(user, "", "")) {
                if (!noted.contains(order.getString("orderid"))) {
                    mine.add(message(user, mine.size() + 1, "订单提醒", "你的订单 " + order.getString("orderid") + " 已提交，金额 "
                            + order.optString("amount") + " 元。", order.optString("create_time"))
                            .put("orderid", order.getString("orderid")));
                }
            }
        }
        return mine;
    }

    private static JSONObject message(String user, int id, String title, String content, String time) throws JSONException {
        return new JSONObject().put("id", id).put("member_id", user.hashCode() & 0x7fffffff).put("title", title)
                .put("type_id", 1).put("is_show", 1).put("content", content).put("create_time", time).put("update_time", time);
    }

    private String boundPhone(String user) throws SdkServer.Fail {
        String phone = server.phones.get(user);
        if (phone == null) {
            throw new SdkServer.Fail("尚未绑定手机");
        }
        return phone;
    }

    /** the user's orders of a type ("1" game, "2" platform coin, "" both) in a month ("yyyy-MM", "" all), newest first */
    private List<JSONObject> orders(String user, String type, String month) {
        List<JSONObject> mine = new ArrayList<>();
        synchronized (server.pay.orders) {
            for (JSONObject order : server.pay.orders.values()) {
                String kind = "coin".equals(order.optString("kind")) ? "2" : "1";
                if (user.equals(order.optString("user")) && (type.isEmpty() || type.equals(kind))
                        && order.optString("create_time").startsWith(month)) {
                    mine.add(0, order);
                }
            }
        }
        return mine;
    }

    /** the order the request names, of the request's user and type */
    private JSONObject mine(JSONObject request) throws SdkServer.Fail {
        for (JSONObject order : orders(server.user(request), request.optString("type"), "")) {
            if (order.optString("orderid").equals(request.optString("orderid"))) {
                return order;
            }
        }
        throw new SdkServer.Fail("订单不存在");
    }

    /** an order as the lists and details show it */
    private static JSONObject order(JSONObject order) throws JSONException {
        String status = order.optString("status");
        String payName = order.optString("paytype");
        for (String[] type : PayEndpoints.PAY_TYPES) {
            payName = type[0].equals(payName) ? type[1] : payName;
        }
        boolean coin = "coin".equals(order.optString("kind"));
        return new JSONObject().put("orderid", order.getString("orderid")).put("status", Integer.parseInt(status))
                .put("statusStr", "1".equals(status) ? "已支付" : "0".equals(status) ? "待支付" : "已关闭")
                .put("cpStatusStr", "1".equals(status) ? "已发货" : "未发货")
                .put("paytype", order.optString("paytype")).put("payTypeStr", payName)
                .put("amount", order.optString("amount")).put("create_time", order.optString("create_time"))
                .put("gameid", order.optInt("gameid"))
                .put("game_name", coin ? "平台币充值：" + order.optString("account") : "游戏 " + order.optInt("gameid"));
    }

    /** a platform-coin order from the Pay tab, for the user or another account */
    private Object coinPay(JSONObject request) throws SdkServer.Fail, JSONException {
        String user = server.user(request);
        String account = "2".equals(request.optString("accountType")) ? request.optString("user_name") : user;
        if (!account.equals(user) && !server.passwords.containsKey(account)) {
            throw new SdkServer.Fail("充值账号不存在");
        }
        String type = request.optString("paytype");
        if (amount(request.optString("amount")) <= 0) {
            throw new SdkServer.Fail("充值金额错误");
        }
        if (!PayEndpoints.PAY_TYPES[0][0].equals(type) && !PayEndpoints.PAY_TYPES[1][0].equals(type)) {
            throw new SdkServer.Fail("不支持的支付方式");
        }
        String orderId = System.currentTimeMillis() + "" + (server.pay.orders.size() + 1);
        server.pay.orders.put(orderId, new JSONObject().put("kind", "coin").put("orderid", orderId).put("user", user)
                .put("account", account).put("amount", request.optString("amount")).put("paytype", type)
                .put("gameid", request.optInt("gameid")).put("productname", "平台币").put("status", "0")
                .put("pay_amount", request.optString("amount")).put("create_time", now()));
        return server.pay.reply(orderId, type);
    }

    /** the user's coin entries: paid coin orders for the user (1 充值), paid game orders that used coin (2 消费) */
    private Object coinDetails(JSONObject request) throws SdkServer.Fail, JSONException {
        String user = server.user(request);
        String type = request.optString("type");
        String month = request.optString("month");
        List<JSONObject> items = new ArrayList<>();
        synchronized (server.pay.orders) {
            for (JSONObject order : server.pay.orders.values()) {
                boolean coin = "coin".equals(order.optString("kind"));
                String kind = coin ? "1" : "2";
                boolean mine = coin ? user.equals(order.optString("account"))
                        : user.equals(order.optString("user")) && amount(order.optString("ptb_amt")) > 0;
                if (mine && "1".equals(order.optString("status")) && (type.isEmpty() || "0".equals(type) || type.equals(kind))
                        && order.optString("create_time").startsWith(month)) {
                    String money = coin ? "+" + order.optString("amount") : "-" + order.optString("ptb_amt");
                    items.add(0, new JSONObject().put("id", items.size() + 1).put("orderid", order.getString("orderid"))
                            .put("gameid", order.optInt("gameid")).put("game_name", coin ? "平台币" : "游戏 " + order.optInt("gameid"))
                            .put("amount", money).put("type", Integer.parseInt(kind)).put("typeStr", coin ? "充值" : "消费")
                            .put("create_time", order.optString("create_time")));
                }
            }
        }
        return page(request, items);
    }

    /** the page the request asks for, with last_page */
    private static JSONObject page(JSONObject request, List<JSONObject> items) throws JSONException {
        int size = Math.max(1, request.optInt("pageSize", 10));
        int page = Math.max(1, request.optInt("page", 1));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            data.put(items.get(i));
        }
        return new JSONObject().put("last_page", Math.max(1, (items.size() + size - 1) / size)).put("data", data);
    }
}
