/*
 * Holds one voucher entry from the user's own voucher list, filled by Gson from JSON. Each
 * @SerializedName maps a snake_case key to a camelCase field, and unannotated fields match their
 * keys by name under Gson's default naming. Times and several flags arrive as strings and are kept
 * unparsed.
 */
package com.vellalor.sdk.bean.voucher;

import com.google.gson.annotations.SerializedName;

public class MyVoucherItem {

    public int id;
    public String name;
    public String content;
    public int state;
    public int money;
    public String remarks;//使用条件
    public String code;

    @SerializedName("type_id")
    public int typeId;

    @SerializedName("min_money")
    public int minMoney;

    @SerializedName("member_id")
    public int memberId;

    @SerializedName("is_use")
    public String isUse;

    @SerializedName("start_time")
    public String startTime;

    @SerializedName("end_time")
    public String endTime;

    @SerializedName("game_id")
    public String gameId;

    @SerializedName("game_name")
    public String gameName;

    @SerializedName("use_time")
    public String useTime;

    @SerializedName("coupon_id")
    public int coupon_id;

    @SerializedName("coupon_start_time")
    public String couponStartTime;//领取的卡券开始时间

    @SerializedName("coupon_end_time")
    public String couponEndTime;//领取的卡券结束时间

    @SerializedName("coupon_state")
    public int couponState;//领取的卡券状态
    @SerializedName("update_time")
    public String updateTime;

    /**
     * Reads the key examine into isExamine; VoucherItem reads is_examine into a field of the same
     * name.
     */
    @SerializedName("examine")
    public int isExamine;
}
