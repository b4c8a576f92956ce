package com.vellalor.sdk.bean.pay;

import com.google.gson.annotations.SerializedName;

/**
 * Same keys and fields as PayTypeBean; PayInfoBean lists this type.
 */
public class PayTypeEntity {

    @SerializedName("id")
    public int typeId;
    @SerializedName("payname")
    public String payName;
    @SerializedName("paytype")
    public String payType;
}
