/*
 * One task row: id, receive state 0 to 3, title, amount, explanation, type id, countdown,
 * red-packet kind, and a goodsId that selects red packet (1) or goods (2).
 */
package com.rennonix.hongbao.bean.response;

import com.google.gson.annotations.SerializedName;

public class TaskItem {
    /**
     * The JSON key is id, but the field is named taskId.
     */
    @SerializedName("id")
    public String taskId;

    /**
     * 领取状态
     * 0 未领取
     * 1 待领取
     * 2 已领取
     * 3 冷却中
     */
    @SerializedName("is_receive")
    public int isReceive;

    /**
     * 标题
     */
    public String title;

    /**
     * 金额
     */
    public double amount;

    /**
     * 说明
     */
    public String explain;

    /**
     * 二级类型
     */
    @SerializedName("type_id")
    public String typeId;

    public long countdown;

    /**
     * 红包类型：1限时红包、2普通红包
     */
    @SerializedName("is_timely")
    public int isTimely;

    /**
     * 1:红包 2:商品
     */
    @SerializedName("goods_id")
    public int goodsId;

}
