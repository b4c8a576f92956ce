/*
 * Role data bean: event-code constants plus public role and server fields that become a sorted
 * string map or a JSON object string, with camel-case fields written under all-lowercase keys such
 * as servername and rolebalance; sign appears only in the JSON.
 */
package com.ql.sdk.bean;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleInfo extends BaseBean {

    /**
     * Event codes run 1 to 6 and are public static final ints, so they are compile-time constants
     * inlined into the classes that use them.
     */
    public static final int CREATE_ROLE = 1;         //创建角色
    public static final int ROLE_LEVEL = 2;          //角色升级
    public static final int ENTER_SERVER = 3;        //进入服务器
    public static final int PAY = 4;                 //充值
    public static final int QUIT_GAME = 5;           //退出游戏
    public static final int OTHER = 6;               //特殊事件

    public int appid ;

    public String sign;

    public String token;

    public String imeil;

    public String prefix;

    public String serverName;

    public String serverId;

    public String roleId;

    public String roleName;

    public String vipLevel;

    public String roleLevel;

    public String roleBalance;

    public String partyName;

    public String roleCreateTime;

    public int roleEvent;

    @Override
    public TreeMap<String, String> toTreeMap() {
        // With lowercase keys the TreeMap order is appid, channel_mark, imeil, partyname,
        // rolebalance, roleid, rolelevel, rolename, serverid, servername, token, viplevel.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appid", appid + "");
        map.put("token", token);
        map.put("imeil", imeil);
        map.put("channel_mark", prefix);
        map.put("servername", serverName);
        map.put("serverid", serverId);
        map.put("roleid", roleId);
        map.put("rolename", roleName);
        map.put("viplevel", vipLevel);
        map.put("rolelevel", roleLevel);
        map.put("rolebalance", roleBalance);
        map.put("partyname", partyName);
        return map;
    }

    @Override
    public String toJson() {
        String json = "";

        JSONObject object = new JSONObject();
        try {
            // appid goes in as a JSON number, while every other value here is a String, so a
            // numeric-looking roleLevel stays quoted, e.g. "10".
            object.put("appid", appid);
            object.put("sign", sign);
            object.put("token", token);
            object.put("imeil", imeil);
            object.put("channel_mark", prefix);
            object.put("servername", serverName);
            object.put("serverid", serverId);
            object.put("roleid", roleId);
            object.put("rolename", roleName);
            object.put("viplevel", vipLevel);
            object.put("rolelevel", roleLevel);
            object.put("rolebalance", roleBalance);
            object.put("partyname", partyName);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
