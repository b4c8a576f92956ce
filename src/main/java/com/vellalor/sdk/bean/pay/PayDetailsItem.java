/*
 * Payment history row. id, amount, type and typeStr are matched by their own names; the rest are
 * remapped, such as logo_img to logo.
 */
package com.vellalor.sdk.bean.pay;

import com.google.gson.annotations.SerializedName;

public class PayDetailsItem {

    public int id;
    @SerializedName("orderid")
    public String orderId;
    @SerializedName("game_name")
    public String gameName;
    @SerializedName("gameid")
    public int gameId;
    public String amount;
    public int type;
    public String typeStr;
    @SerializedName("logo_img")
    public String logo;
    @SerializedName("create_time")
    public String createTime;
}
