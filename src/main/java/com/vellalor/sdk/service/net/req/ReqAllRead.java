/*
 * Adds a token to BaseRequset, which Gson writes under the key token.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqAllRead extends BaseRequset {
    @SerializedName("token")
    public String token;
}
