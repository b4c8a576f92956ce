/*
 * Two amounts parsed as doubles from lightning_red and ordinary_red.
 */
package com.rennonix.hongbao.bean.response;

import com.google.gson.annotations.SerializedName;

public class MyHongBaoBean {
    @SerializedName("lightning_red")
    public double lightningRed;

    @SerializedName("ordinary_red")
    public double ordinaryRed;

}
