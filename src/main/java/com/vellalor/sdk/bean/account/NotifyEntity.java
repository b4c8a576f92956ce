/*
 * Title, content, image URL and an int creation time, mapped by Gson from snake_case keys.
 */
package com.vellalor.sdk.bean.account;

import com.google.gson.annotations.SerializedName;

public class NotifyEntity {

    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("create_time")
    public int createTime;
}
