/*
 * Same four payment fields as the other pay parameter classes, but mapped only by Gson names, with
 * no Jackson annotations.
 */
package com.vellalor.sdk.bean.pay;

import com.google.gson.annotations.SerializedName;

public class XJZFBZFEntity {

    @SerializedName("prepay_id")
    public String prepayId;
    @SerializedName("referer")
    public String referer;
    @SerializedName("mweb_url")
    public String mwebUrl;
    @SerializedName("trade_type")
    public String tradeType;
}
