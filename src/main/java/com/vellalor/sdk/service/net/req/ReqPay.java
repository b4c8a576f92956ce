/*
 * Payment request fields added to BaseRequset, each with an explicit Gson key. Most are strings
 * set by the caller; the device fields are filled in when the object is created.
 */
package com.vellalor.sdk.service.net.req;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqPay extends BaseRequset {
    @SerializedName("token")
    public String token;
    /**
     * The money field is written under the key amount.
     */
    @SerializedName("amount")
    public String money;
    @SerializedName("roleid")
    public String roleId;
    @SerializedName("rolename")
    public String roleName;
    @SerializedName("paytype")
    public String paytype;
    @SerializedName("productname")
    public String productname;
    @SerializedName("rolelevel")
    public String roleLevel;
    @SerializedName("serverid")
    public String serverId;
    @SerializedName("ptb_amt")
    public String ptb_amt;
    @SerializedName("coin_amt")
    public String coin_amt;
    /**
     * os_version, phone_brand and phone_model are read from android.os.Build when the object is
     * created.
     */
    @SerializedName("os_version")
    public String version = android.os.Build.VERSION.RELEASE;
    @SerializedName("phone_brand")
    public String phoneBrand = android.os.Build.BRAND;
    @SerializedName("phone_model")
    public String phoneModel = Build.MODEL;
    @SerializedName("attach")
    public String attach;
    @SerializedName("servername")
    public String servername;
    /**
     * This field is an int, so it defaults to 0, not null, when it is not set.
     */
    @SerializedName("coupon_member_id")
    public int couponMemberId;

}
