/*
 * Adds username and token, each with a Gson key equal to its field name.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqUserInfo extends BaseRequset {

    @SerializedName("username")
    public String username;
    @SerializedName("token")
    public String token;
}
