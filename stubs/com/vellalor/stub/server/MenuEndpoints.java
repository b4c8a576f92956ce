// Stand-in for the SDK's server in the float menu's area: the coin balance, the gift center (list, receive,
// my gifts) and the voucher center (list, receive, my vouchers, convert a code). The user's coins and
// vouchers are the pay area's (PayEndpoints), so the menu shows what pay uses.
package com.vellalor.stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class MenuEndpoints {
    /** the gifts of the game: 10 free, 2 for charged amounts (more than one page of 10) */
    private static final int GIFTS = 12;
    /** the vouchers offered: name, money, min_money */
    private static final Object[][] VOUCHERS = {{"新人代金券", 2, 0}, {"满30减5", 5, 30}, {"满100减15", 15, 100}};

    /** user -> gift id -> the received gift (code, update_time, endtime) */
    public final Map<String, Map<Integer, JSONObject>> gifts = Collections.synchronizedMap(new HashMap<>());
    /** exchange code -> the voucher's money; a code converts once */
    public final Map<String, Integer> exchangeCodes = Collections.synchronizedMap(new LinkedHashMap<>());
    private final SdkServer server;
    private int nextVoucherId = 1000;

    MenuEndpoints(SdkServer server) {
        this.server = server;
        Random random = new Random();
        for (int money : new int[]{10, 20}) {
            exchangeCodes.put(String.format(Locale.US, "DJQ%06d", random.nextInt(1_000_000)), money);
        }
        server.on("v1.member_coin/getCoin", request -> new JSONObject().put("id", 1)
                .put("amount", String.format(Locale.US, "%.2f", server.pay.coins.getOrDefault(server.user(request), 0.0))));
        server.on("v2.Gift/giftList", this::giftList);
        server.on("v2.Gift/giftPack", this::giftReceive);
        server.on("v2.Gift/getMyGiftList", this::myGifts);
        server.on("v2.coupon/getcoupon", this::voucherList);
        server.on("v2.coupon/receiveCoupon", this::voucherReceive);
        server.on("v2.coupon/getMyCoupon", this::myVouchers);
        server.on("v2.coupon/exchangeCoupon", this::convert);
    }

    private static String date(int days) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis() + days * 86_400_000L);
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

    /** the sum the user paid (orders set paid), for the gifts that ask for a charged amount */
    private double paid(String user) {
        double sum = 0;
        synchronized (server.pay.orders) {
            for (JSONObject order : server.pay.orders.values()) {
                if (user.equals(order.optString("user")) && "1".equals(order.optString("status"))) {
                    sum += order.optDouble("amount", 0);
                }
            }
        }
        return sum;
    }

    private static int consume(int id) {
        return id <= 10 ? 0 : id == 11 ? 100 : 500;
    }

    private JSONObject gift(int id, String user) throws JSONException {
        int receivers = 0;
        synchronized (gifts) {
            for (Map<Integer, JSONObject> mine : gifts.values()) {
                receivers += mine.containsKey(id) ? 1 : 0;
            }
        }
        Map<Integer, JSONObject> mine = gifts.getOrDefault(user, Collections.emptyMap());
        return new JSONObject().put("id", id).put("name", "礼包" + id).put("title", (id <= 10 ? "新手礼包" : "充值礼包") + id)
                .put("content", "金币×" + id * 100 + "，体力×" + id * 5).put("description", "在游戏设置-兑换码中输入激活码")
                .put("consume", consume(id)).put("consumeStr", consume(id) == 0 ? "无" : "累计充值满" + consume(id) + "元")
                .put("eligibility", paid(user) >= consume(id) ? 1 : 0).put("total", 100).put("used", receivers)
                .put("percent", String.valueOf(100 - receivers)).put("starttime", date(-1)).put("endtime", date(30))
                .put("mobileicon", "").put("status", mine.containsKey(id) ? "2" : "1");
    }

    private Object giftList(JSONObject request) throws SdkServer.Fail, JSONException {
        String user = server.user(request);
        List<JSONObject> items = new ArrayList<>();
        for (int id = 1; id <= GIFTS; id++) {
            items.add(gift(id, user));
        }
        return page(request, items);
    }

    private Object giftReceive(JSONObject request) throws SdkServer.Fail, JSONException {
        String user = server.user(request);
        int id = request.optInt("id");
        if (id < 1 || id > GIFTS) {
            throw new SdkServer.Fail("礼包不存在");
        }
        Map<Integer, JSONObject> mine = gifts.computeIfAbsent(user, u -> Collections.synchronizedMap(new LinkedHashMap<>()));
        if (mine.containsKey(id)) {
            throw new SdkServer.Fail("已领取");
        }
        JSONObject gift = gift(id, user);
        if (gift.getInt("eligibility") != 1) {
            throw new SdkServer.Fail("未达到领取条件");
        }
        String code = String.format(Locale.US, "LB%02d%08X", id, (user + "/" + id).hashCode());
        mine.put(id, gift.put("code", code).put("update_time", date(0)).put("status", "2"));
        return new JSONObject().put("code", code);
    }

    private Object myGifts(JSONObject request) throws SdkServer.Fail, JSONException {
        String user = server.user(request);
        boolean expired = "2".equals(request.optString("type"));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject gift : gifts.getOrDefault(user, Collections.emptyMap()).values()) {
            if (gift.getString("endtime").compareTo(date(0)) < 0 == expired) {
                items.add(gift);
            }
        }
        return page(request, items);
    }

    private boolean received(String user, int couponId) throws JSONException {
        JSONArray mine = server.pay.vouchers(user);
        for (int i = 0; i < mine.length(); i++) {
            if (mine.getJSONObject(i).optInt("coupon_id") == couponId) {
                return true;
            }
        }
        return false;
    }

    private JSONObject voucher(int id, String user) throws JSONException {
        Object[] v = VOUCHERS[id - 1];
        return new JSONObject().put("id", id).put("name", v[0]).put("money", v[1]).put("min_money", v[2])
                .put("type_id", 1).put("day", 30).put("start_time", date(-1)).put("end_time", date(30))
                .put("game_name", "示例游戏").put("content", "充值时抵扣，每笔订单限用一张").put("percentage", 80)
                .put("receive", received(user, id) ? 2 : 1);
    }

    private Object voucherList(JSONObject request) throws SdkServer.Fail, JSONException {
        String user = server.user(request);
        List<JSONObject> items = new ArrayList<>();
        for (int id = 1; id <= VOUCHERS.length; id++) {
            items.add(voucher(id, user));
        }
        return page(request, items);
    }

    /** a voucher of the user's: unused (is_use 2) as pay reads it */
    private void give(String user, JSONObject voucher) throws JSONException {
        synchronized (this) {
            voucher.put("id", nextVoucherId++);
        }
        server.pay.vouchers(user).put(voucher.put("state", 1).put("is_use", 2));
    }

    private Object voucherReceive(JSONObject request) throws SdkServer.Fail, JSONException {
        String user = server.user(request);
        int id = request.optInt("id");
        if (id < 1 || id > VOUCHERS.length) {
            throw new SdkServer.Fail("代金券不存在");
        }
        if (received(user, id)) {
            throw new SdkServer.Fail("已领取");
        }
        JSONObject voucher = voucher(id, user).put("coupon_id", id);
        voucher.remove("receive");
        give(user, voucher);
        return "";
    }

    private Object myVouchers(JSONObject request) throws SdkServer.Fail, JSONException {
        String user = server.user(request);
        String type = request.optString("type_id");
        JSONArray mine = server.pay.vouchers(user);
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < mine.length(); i++) {
            JSONObject v = new JSONObject(mine.getJSONObject(i).toString());
            v.put("start_time", v.optString("start_time")).put("end_time", v.optString("end_time"));
            boolean expired = !v.getString("end_time").isEmpty() && v.getString("end_time").compareTo(date(0)) < 0;
            boolean used = v.optInt("is_use") != 2;
            if ("1".equals(type) && !used && !expired || "2".equals(type) && used || "3".equals(type) && !used && expired) {
                items.add(v);
            }
        }
        return page(request, items);
    }

    private Object convert(JSONObject request) throws SdkServer.Fail, JSONException {
        String user = server.user(request);
        String code = request.optString("code").trim();
        if (code.isEmpty()) {
            throw new SdkServer.Fail("请输入兑换码");
        }
        Integer money = exchangeCodes.remove(code);
        if (money == null) {
            throw new SdkServer.Fail("兑换码无效或已使用");
        }
        give(user, new JSONObject().put("name", "兑换代金券").put("money", money).put("min_money", 0).put("code", code)
                .put("type_id", 1).put("start_time", date(0)).put("end_time", date(30)).put("game_name", "示例游戏")
                .put("content", "兑换码 " + code + " 兑换"));
        return "";
    }
}
