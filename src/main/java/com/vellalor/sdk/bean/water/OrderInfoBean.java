/*
 * Holds the details of one order, deserialized by Gson. Annotations map the server's keys,
 * including camelCase ones like payTypeStr, onto fields, and amount stays a string as received.
 */
package com.vellalor.sdk.bean.water;

import com.google.gson.annotations.SerializedName;

public class OrderInfoBean {
    public int status;
    @SerializedName("payTypeStr")
    public String payTypeStr;
    @SerializedName("paytype")
    public String payType;
    @SerializedName("statusStr")
    public String statusStr;
    @SerializedName("cpStatusStr")
    public String cpStatusStr;
    public String amount;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("gameid")
    public int gameId;
    @SerializedName("logo_img")
    public String logo;
    @SerializedName("game_name")
    public String gameName;
    @SerializedName("orderid")
    public String orderId;
}
