/*
 * Login request bean with the same fields as the plain login bean plus cchid and cappid, sent
 * under those names; toTreeMap omits sign while toJson includes it, and device is fixed at "2" in
 * both.
 */
package com.ql.sdk.bean;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginSpecialBean extends BaseBean {
    public String prefix;
    public int appid;
    public String sign;
    public String username;
    public String imeil;
    public int gameid;
    public String channelToken;
    public String cchid;
    public String cappid;
    public String ext;

    @Override
    public TreeMap<String, String> toTreeMap() {
        // Key order from this TreeMap is appid, cappid, cchid, channelToken, channel_mark, device,
        // ext, gameid, imeil, username.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appid", appid + "");
        map.put("username", username);
        map.put("imeil", imeil);
        map.put("gameid", gameid + "");
        map.put("channel_mark", prefix);
        map.put("channelToken", channelToken);
        map.put("cchid", cchid);
        map.put("cappid", cappid);
        map.put("device", "2");
        map.put("ext", ext);
        return map;
    }

    @Override
    public String toJson(){
        String json ="";
        JSONObject object = new JSONObject();
        // With org.json, putting a null String removes the key, so unset fields are absent from
        // the JSON while the map keeps them with null values; a failed put leaves the empty string
        // as the result.
        try {
            object.put("appid", appid);
            object.put("sign", sign);
            object.put("username", username);
            object.put("imeil", imeil);
            object.put("gameid", gameid);
            object.put("channel_mark", prefix);
            object.put("channelToken", channelToken);
            object.put("cchid", cchid);
            object.put("cappid", cappid);
            object.put("device", "2");
            object.put("ext", ext);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
