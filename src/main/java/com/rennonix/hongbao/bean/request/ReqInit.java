/*
 * Init request whose field initializers copy ConfigInfoManager's static values at the moment the
 * object is built, so later changes there don't reach an existing instance.
 */
package com.rennonix.hongbao.bean.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.rennonix.hongbao.ConfigInfoManager;

public class ReqInit{
    /**
     * 红包渠道ID
     */
    @SerializedName("red_channel_id")
    public String redChannelId = TextUtils.isEmpty(ConfigInfoManager.redChannelId)?"1":ConfigInfoManager.redChannelId;

    @SerializedName("gameid")
    public String gameId = TextUtils.isEmpty(ConfigInfoManager.gameId) ? "0" : ConfigInfoManager.gameId;

    @SerializedName("appid")
    public String appId =  !TextUtils.isEmpty(ConfigInfoManager.appId) ? ConfigInfoManager.appId : "0";

    @SerializedName("token")
    public String token;

    @SerializedName("imeil")
    public String imei = ConfigInfoManager.imei;

    @SerializedName("user_name")
    public String userName = ConfigInfoManager.userName;
}
