/*
 * Adds token, id and username, each with a Gson key equal to its field name.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqMessageDetails extends BaseRequset {
    @SerializedName("token")
    public String token;
    @SerializedName("id")
    public String id;
    @SerializedName("username")
    public String username;
}
