package com.rennonix.hongbao;

import com.rennonix.hongbao.bean.response.RoleInfoBean;

/** what the module knows of the game, the login and the role; filled by HongBaoSDKManager */
public class ConfigInfoManager {
    public static String redChannelId;
    public static String gameId;
    public static String appId;
    public static String appKey;
    public static String imei;
    public static String userName;
    /** the module's session, handed out by red.red_packet/init and sent with every later request */
    public static String redToken;
    /** the role the server knows, from red.red_packet/roleInfo; null until a role was uploaded */
    public static RoleInfoBean roleInfo;
}
