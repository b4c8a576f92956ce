/*
 * Gift record read by Gson. Compared with GiftItem, it adds code and update_time and drops
 * percent, eligibility, consumeStr and status.
 */
package com.vellalor.sdk.bean.gift;

import com.google.gson.annotations.SerializedName;

public class MyGiftItem {

    @SerializedName("id")
    public int id;
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("title")
    public String title;
    /**
     * As in GiftItem, mobileicon maps to iconUrl.
     */
    @SerializedName("mobileicon")
    public String iconUrl;
    @SerializedName("starttime")
    public String startTime;
    @SerializedName("endtime")
    public String endTime;
    @SerializedName("consume")
    public String consume;
    @SerializedName("total")
    public int total;
    @SerializedName("used")
    public int used;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("description")
    public String description;
    @SerializedName("content")
    public String content;
    @SerializedName("gameid")
    public String gameId;

}
