// Stand-in for the SDK's server in the pay area, and for the billing services behind it (Alipay and
// WeChat H5 pay): the game's orders with their pay types, vouchers and coin balances, the order query,
// the H5 pay pages (plain pages on 127.0.0.1), the real-name popup switch before pay, and the role upload.
// Billing answers unpaid: an order's status stays "0" unless a test sets it in orders.
package com.vellalor.stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class PayEndpoints {
    /** the pay types offered: paytype and payname (the H5 kinds that PayManager opens in FloatWebActivity) */
    static final String[][] PAY_TYPES = {{"old-zfb-wap", "支付宝"}, {"wx-wap", "微信支付"}};
    /** the real-name popup before pay: 1 on, 2 off */
    public static int isPayPopup = 1;

    /** order id -> order: the request's values, "user", "pay_amount", "status" ("0" unpaid, "1" paid, "2" failed) */
    public final Map<String, JSONObject> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    /** user -> platform coin balance; user -> bonus coin (乐币) balance */
    public final Map<String, Double> coins = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, Double> bonusCoins = Collections.synchronizedMap(new HashMap<>());
    /** user -> the user's vouchers; a user starts with one for the first charge */
    public final Map<String, JSONArray> vouchers = Collections.synchronizedMap(new HashMap<>());
    /** user -> "serverid/roleid" -> the role's last upload */
    public final Map<String, Map<String, JSONObject>> roles = Collections.synchronizedMap(new HashMap<>());
    private final SdkServer server;

    PayEndpoints(SdkServer server) {
        this.server = server;
        server.on("v1.Is_Identity/isPayPopup.html", request -> {
            server.user(request);
            return new JSONObject().put("isPayPopup", isPayPopup);
        });
        server.on("v2.order/getPayInfo", this::payInfo);
        server.on("v1.pay/index.html", this::pay);
        server.on("v1.pay/querypay.html", this::query);
        server.on("v1.role/add.html", request -> role(request, true));
        server.on("v1.role/update.html", request -> role(request, false));
        server.pages.put("pay/wxh5.html", query -> page(query, "微信支付", "weixin://wap/pay?prepayid=wx"));
        server.pages.put("pay/alipay.html", query -> page(query, "支付宝", "alipays://platformapi/startApp?orderid="));
    }

    private static double amount(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    JSONArray vouchers(String user) throws JSONException {
        JSONArray mine = vouchers.get(user);
        if (mine == null) {
            mine = new JSONArray().put(new JSONObject().put("id", vouchers.size() + 1).put("name", "首充代金券")
                    .put("money", 1).put("min_money", 6).put("state", 1).put("is_use", 2));
            vouchers.put(user, mine);
        }
        return mine;
    }

    private Object payInfo(JSONObject request) throws SdkServer.Fail, JSONException {
        String user = server.user(request);
        JSONArray types = new JSONArray();
        for (int i = 0; i < PAY_TYPES.length; i++) {
            types.put(new JSONObject().put("id", i + 1).put("paytype", PAY_TYPES[i][0]).put("payname", PAY_TYPES[i][1]));
        }
        JSONArray usable = new JSONArray();
        JSONArray mine = vouchers(user);
        for (int i = 0; i < mine.length(); i++) {
            JSONObject voucher = mine.getJSONObject(i);
            if (voucher.getInt("is_use") == 2 && voucher.getInt("min_money") <= amount(request.optString("money"))) {
                usable.put(voucher);
            }
        }
        return new JSONObject().put("pay_type", types).put("coupon", usable)
                .put("member_coin", new JSONObject().put("amount", money(coins.getOrDefault(user, 0.0))))
                .put("member_zs_coin", new JSONObject().put("mc_coin_residue", money(bonusCoins.getOrDefault(user, 0.0))));
    }

    private Object pay(JSONObject request) throws SdkServer.Fail, JSONException {
        String user = server.user(request);
        double amount = amount(request.optString("amount"));
        String type = request.optString("paytype");
        if (amount <= 0) {
            throw new SdkServer.Fail("充值金额错误");
        }
        if (!PAY_TYPES[0][0].equals(type) && !PAY_TYPES[1][0].equals(type)) {
            throw new SdkServer.Fail("不支持的支付方式");
        }
        double coin = amount(request.optString("ptb_amt"));
        double bonus = amount(request.optString("coin_amt"));
        if (coin > coins.getOrDefault(user, 0.0) || bonus > bonusCoins.getOrDefault(user, 0.0)) {
            throw new SdkServer.Fail("余额不足");
        }
        double off = 0;
        if (request.optInt("coupon_member_id") != 0) {
            JSONObject voucher = null;
            JSONArray mine = vouchers(user);
            for (int i = 0; i < mine.length(); i++) {
                if (mine.getJSONObject(i).getInt("id") == request.optInt("coupon_member_id")) {
                    voucher = mine.getJSONObject(i);
                }
            }
            if (voucher == null || voucher.getInt("is_use") != 2 || voucher.getInt("min_money") > amount) {
                throw new SdkServer.Fail("代金券不可用");
            }
            off = voucher.getInt("money");
        }
        String orderId = System.currentTimeMillis() + "" + (orders.size() + 1);
        JSONObject order = new JSONObject(request.toString()).put("orderid", orderId).put("user", user)
                .put("pay_amount", money(Math.max(0, amount - off - coin - bonus))).put("status", "0")
                .put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        order.remove("token");
        orders.put(orderId, order);
        return reply(orderId, type);
    }

    /** the pay reply of an order: the H5 pay page of its pay type */
    JSONObject reply(String orderId, String type) throws JSONException {
        JSONObject param = new JSONObject().put("prepay_id", "wx" + orderId).put("referer", server.url(""));
        JSONObject reply = new JSONObject().put("orderid", orderId).put("pay_status", 0);
        if (PAY_TYPES[1][0].equals(type)) {
            return reply.put("wxpayh5_param", param.put("trade_type", "MWEB")
                    .put("mweb_url", server.url("pay/wxh5.html?orderid=" + orderId)));
        }
        // the Alipay H5 parameter is a form that the web page loads as HTML
        return reply.put("alipay_param", param.put("trade_type", "WAP").put("mweb_url", "<form action=\""
                + server.url("pay/alipay.html") + "\" method=\"get\"><input type=\"hidden\" name=\"orderid\" value=\""
                + orderId + "\"></form><script>document.forms[0].submit();</script>"));
    }

    private Object query(JSONObject request) throws SdkServer.Fail, JSONException {
        String user = server.user(request);
        JSONObject order = orders.get(request.optString("orderid"));
        if (order == null || !user.equals(order.optString("user"))) {
            throw new SdkServer.Fail("订单不存在");
        }
        return new JSONObject().put("status", order.getString("status"));
    }

    /** the pay service's H5 page: it hands the order on to the pay app by its link */
    private String page(String query, String title, String appLink) {
        String orderId = String.valueOf(query).replaceFirst("^(.*&)?orderid=([^&]*).*$", "$2");
        JSONObject order = orders.get(orderId);
        if (order == null) {
            return "<html><body>订单不存在</body></html>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>"
                + order.optString("productname") + "：" + order.optString("pay_amount") + " 元</p><a id=\"pay\" href=\""
                + appLink + orderId + "\">" + title + "</a><script>location.href = document.getElementById('pay').href;"
                + "</script></body></html>";
    }

    private Object role(JSONObject request, boolean add) throws SdkServer.Fail, JSONException {
        String user = server.user(request);
        if (request.optString("roleid").isEmpty()) {
            throw new SdkServer.Fail("角色ID不能为空");
        }
        String key = request.optString("serverid") + "/" + request.optString("roleid");
        Map<String, JSONObject> mine = roles.computeIfAbsent(user, u -> Collections.synchronizedMap(new LinkedHashMap<>()));
        if (!add && !mine.containsKey(key)) {
            throw new SdkServer.Fail("角色不存在");
        }
        JSONObject role = new JSONObject(request.toString());
        role.remove("token");
        mine.put(key, role);
        return "";
    }
}
