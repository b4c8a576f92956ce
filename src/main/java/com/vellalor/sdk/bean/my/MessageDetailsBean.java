/*
 * Message record read by Gson: int ids, type id and is_show flag, string create and update times,
 * and content. Its keys match MessageItem one for one.
 */
package com.vellalor.sdk.bean.my;

import com.google.gson.annotations.SerializedName;

public class MessageDetailsBean {

    @SerializedName("id")
    public int id;
    @SerializedName("member_id")
    public int memberId;
    @SerializedName("title")
    public String title;
    @SerializedName("type_id")
    public int typeId;
    @SerializedName("is_show")
    public int isShow;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("content")
    public String content;
}
