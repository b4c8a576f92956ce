/*
 * Per-game configuration read by Gson: a game id plus WeChat and QQ app ids, secrets and type
 * flags.
 */
package com.vellalor.sdk.bean.account;

import com.google.gson.annotations.SerializedName;

public class ConfigBean {
    @SerializedName("game_id")
    public String gameId;

    /**
     * A login option counts as open only when its flag is exactly 1. Any other value, including 0
     * left by a missing key, means closed.
     */
    public boolean isOpenQqLogin() {
        return qq_type == 1;
    }

    public boolean isOpenWxLogin() {
        return wx_type == 1;
    }

    @SerializedName("wx_apppid")
    public String wx_apppid;

    @SerializedName("wx_secret")
    public String wx_secret;

    @SerializedName("wx_type")
    private int wx_type;

    @SerializedName("qq_apppid")
    public String qq_apppid;

    @SerializedName("qq_secret")
    public String qq_secret;

    @SerializedName("qq_type")
    public int qq_type;


}
