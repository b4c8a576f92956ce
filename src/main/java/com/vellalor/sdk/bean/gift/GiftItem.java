/*
 * One gift entry read by Gson. Times, consume, percent and status stay as raw strings, while id,
 * total, used and eligibility are ints.
 */
package com.vellalor.sdk.bean.gift;

import com.google.gson.annotations.SerializedName;

public class GiftItem {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("title")
    public String title;
    /**
     * The key mobileicon is read into iconUrl.
     */
    @SerializedName("mobileicon")
    public String iconUrl;
    @SerializedName("starttime")
    public String startTime;
    @SerializedName("endtime")
    public String endTime;
    @SerializedName("consume")
    public String consume;
    /**
     * total and used are ints while percent arrives as a string, so nothing here relates percent
     * to the two counts.
     */
    @SerializedName("total")
    public int total;
    @SerializedName("description")
    public String description;
    @SerializedName("content")
    public String content;
    @SerializedName("percent")
    public String percent;
    @SerializedName("used")
    public int used;
    @SerializedName("eligibility")
    public int eligibility;
    @SerializedName("consumeStr")
    public String consumeStr;
    @SerializedName("gameid")
    public String gameId;
    @SerializedName("status")
    public String status;
}
