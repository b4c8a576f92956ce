/*
 * Adds username, token and paging strings, plus typeId, which Gson names type_id.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqMyVoucher extends BaseRequset {
    public String username;
    public String token;
    @SerializedName("type_id")
    public String typeId;
    public String pageSize;
    public String page;
}
