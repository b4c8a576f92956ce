package com.vellalor.sdk.bean.pay;

import com.google.gson.annotations.SerializedName;

/**
 * Coin entry with amount and discount as strings, an int id, and discount_str read into
 * discountStr.
 */
public class PlatformEntity {

    public String amount;
    public String discount;
    public int id;
    @SerializedName("discount_str")
    public String discountStr;
}
