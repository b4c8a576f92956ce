/*
 * Holds one row of an order list for Gson to fill. It has the same fields and JSON key mappings as
 * OrderInfoBean, except cpStatusStr.
 */
package com.vellalor.sdk.bean.water;

import com.google.gson.annotations.SerializedName;

public class OrderItem {

    public int status;

    @SerializedName("gameid")
    public int gameId;

    @SerializedName("game_name")
    public String gameName;

    @SerializedName("orderid")
    public String orderId;

    @SerializedName("logo_img")
    public String logo;

    @SerializedName("paytype")
    public String payType;

    @SerializedName("payTypeStr")
    public String payTypeStr;

    @SerializedName("statusStr")
    public String statusStr;

    @SerializedName("create_time")
    public String createTime;

    public String amount;
}
