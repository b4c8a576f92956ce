/*
 * Adds a token and a preset channelVersion, which Gson writes under the key version.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqGetPayType extends BaseRequset {
    @SerializedName("token")
    public String token;
    @SerializedName("version")
    public String channelVersion
            = "v3.2.1";
}
