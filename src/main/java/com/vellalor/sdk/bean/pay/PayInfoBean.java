/*
 * Payment options read by Gson: pay types, a coupon list, the member_coin entry, and
 * member_zs_coin read as a LebiEntity.
 */
package com.vellalor.sdk.bean.pay;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayInfoBean {
    @SerializedName("pay_type")
    public List<PayTypeEntity> payTypeList;

    @SerializedName("coupon")
    public List<PayVoucherItem> payVoucherEntity;

    @SerializedName("member_coin")
    public PlatformEntity platformEntity;
    @SerializedName("member_zs_coin")
    public LebiEntity lebiEntity;
}
