/*
 * Coupon record read by Gson. Most states and flags arrive as ints with codes noted inline, and
 * times come in two forms.
 */
package com.vellalor.sdk.bean.pay;

import com.google.gson.annotations.SerializedName;

public class PayVoucherItem {

    @SerializedName("id")
    public int id;
    @SerializedName("member_id")
    public int memberId;
    @SerializedName("type_id")
    public int typeId;
    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public String code;
    /**
     * money and min_money are ints, so the amounts carry no fractional part.
     */
    @SerializedName("money")
    public int money;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("min_money")
    public int minMoney;
    //状态 1=生效中  2=已过期  3=等待发放  4=未生效
    @SerializedName("state")
    public int state;
    /**
     * coupon_end_time and coupon_start_time are ints, unlike the string start_time and end_time,
     * so the two time pairs cannot be compared without conversion.
     */
    @SerializedName("coupon_end_time")
    public int couponEndTime;
    @SerializedName("use_time")
    public String useTime;
    @SerializedName("remarks")
    public String remarks;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("examine")
    public int examine;
    @SerializedName("game_id")
    public String gameId;
    @SerializedName("game_name")
    public String gameName;
    @SerializedName("coupon_start_time")
    public int couponStartTime;
    //1=是 2=否
    @SerializedName("is_use")
    public int isUse;

    /**
     * An int flag with no noted code meaning; a missing key leaves 0.
     */
    @SerializedName("is_pay")
    public int isPay;
    //0=未激活 1=已激活
    @SerializedName("coupon_state")
    public int couponState;
}
