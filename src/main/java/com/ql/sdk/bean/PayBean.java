/*
 * Payment request bean: caller-set public fields become a sorted string map or a JSON object
 * string with the same keys, except that sign goes only into the JSON; unlike the login beans, no
 * device key is added.
 */
package com.ql.sdk.bean;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBean extends BaseBean {

    /**
     * Only appid is numeric; amount and rolelevel are kept as text and passed through unchanged.
     */
    public int appid;
    public String token;
    public String sign;
    public String amount;
    public String roleid;
    public String rolename;
    public String rolelevel;
    public String serverid;
    public String attach;
    public String imeil;
    public String prefix;

    public PayBean() {
    }

    @Override
    public TreeMap<String, String> toTreeMap() {
        // TreeMap key order here is amount, appid, attach, channel_mark, imeil, roleid, rolelevel,
        // rolename, serverid, token.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appid", appid + "");
        map.put("token", token);
        map.put("imeil", imeil);
        // prefix travels under the key channel_mark in both the map and the JSON.
        map.put("channel_mark", prefix);
        map.put("amount", amount);
        map.put("serverid", serverid);
        map.put("roleid", roleid);
        map.put("rolename", rolename);
        map.put("attach", attach);
        map.put("rolelevel", rolelevel);
        return map;
    }

    @Override
    public String toJson() {
        String json ="";
        JSONObject object = new JSONObject();
        try {
            object.put("appid", appid);
            object.put("sign", sign);
            object.put("token", token);
            object.put("imeil", imeil);
            object.put("channel_mark", prefix);
            object.put("amount", amount);
            object.put("serverid", serverid);
            object.put("roleid", roleid);
            object.put("rolename", rolename);
            object.put("attach", attach);
            object.put("rolelevel", rolelevel);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
