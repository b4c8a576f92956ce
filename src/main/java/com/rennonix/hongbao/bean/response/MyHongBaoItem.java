/*
 * One list row: receive time, amount and title, all kept as strings.
 */
package com.rennonix.hongbao.bean.response;

import com.google.gson.annotations.SerializedName;

public class MyHongBaoItem {

    @SerializedName("receive_time")
    public String receiveTime;

    public String amount;

    public String title;
}
