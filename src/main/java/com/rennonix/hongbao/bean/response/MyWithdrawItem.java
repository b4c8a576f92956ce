/*
 * One withdrawal row with a numeric status and its display text, amount, creation time, message,
 * type and examine stage.
 */
package com.rennonix.hongbao.bean.response;

import com.google.gson.annotations.SerializedName;

public class MyWithdrawItem {

    /**
     * Numeric status code; statusStr carries the text to show for it.
     */
    public int status;

    public String amount;

    @SerializedName("status_str")
    public String statusStr;


    @SerializedName("create_time")
    public String createTime;

    public String msg;

    /**
     * 1秒到账，0其他
     */
    @SerializedName("is_timely")
    public String type;

    /**
     * 1审核成功未到账，2审核成功已到账
     */
    public int examine;

}
