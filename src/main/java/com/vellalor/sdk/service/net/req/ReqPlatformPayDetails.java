/*
 * Adds username, token, pageSize, page, type and month strings, each with a Gson key identical to
 * its field name and null until set.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqPlatformPayDetails extends BaseRequset {
    @SerializedName("username")
    public String username;
    @SerializedName("token")
    public String token;
    @SerializedName("pageSize")
    public String pageSize;
    @SerializedName("page")
    public String page;
    @SerializedName("type")
    public String type;
    @SerializedName("month")
    public String month;
}
