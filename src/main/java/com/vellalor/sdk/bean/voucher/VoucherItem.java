/*
 * Holds one voucher entry as the server returns it, deserialized by Gson. Annotated fields take
 * their snake_case JSON keys, and the rest match by field name under Gson's default naming. Unlike
 * MyVoucherItem, it carries counts such as grantNum, receiveNum and useNum, plus percentage and
 * day, all as ints, so absent keys read as 0.
 */
package com.vellalor.sdk.bean.voucher;

import com.google.gson.annotations.SerializedName;

public class VoucherItem {

    public int id;
    public String name;
    public String content;
    public int state;
    public int receive;
    public int money;
    public int day;
    public String code;

    @SerializedName("is_show")
    public int isShow;

    @SerializedName("use_num")
    public int useNum;

    @SerializedName("type_id")
    public int typeId;

    @SerializedName("min_money")
    public int minMoney;

    @SerializedName("member_id")
    public int memberId;

    @SerializedName("start_time")
    public String startTime;

    @SerializedName("end_time")
    public String endTime;

    @SerializedName("game_id")
    public String gameId;

    @SerializedName("game_name")
    public String gameName;

    @SerializedName("grant_num")
    public int grantNum;

    @SerializedName("coupon_start_time")
    public String couponStartTime;

    @SerializedName("coupon_end_time")
    public String couponEndTime;

    /**
     * Has the same field name as in MyVoucherItem but is mapped from the key is_examine.
     */
    @SerializedName("is_examine")
    public int isExamine;

    @SerializedName("receive_num")
    public int receiveNum;

    @SerializedName("update_time")
    public String updateTime;

    @SerializedName("create_time")
    public String createTime;

    @SerializedName("percentage")
    public int percentage;
}
