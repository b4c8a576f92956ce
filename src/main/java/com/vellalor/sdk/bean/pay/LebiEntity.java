/*
 * Coin record read by Gson, with Java names that differ from the keys. For example, mc_id becomes
 * lebiId, mc_coin_residue becomes lebiValue and coin_type becomes type.
 */
package com.vellalor.sdk.bean.pay;

import com.google.gson.annotations.SerializedName;

public class LebiEntity {

    @SerializedName("mc_id")
    public int lebiId;
    @SerializedName("userid")
    public int userId;
    @SerializedName("mc_coin_residue")
    public String lebiValue;
    @SerializedName("coin_type")
    public String type;
    @SerializedName("amount")
    public String amount;
    @SerializedName("mc_expire_time")
    public String expireTime;
    @SerializedName("title")
    public String title;
    @SerializedName("game_id")
    public int game_id;
    /**
     * Stays 0 when the key is absent, a value outside the 1 and 2 noted beside it.
     */
    @SerializedName("status")
    public int status;//1:正常 2：停用
}
