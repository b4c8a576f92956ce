/*
 * Adds username, which Gson writes as user_name, plus token, amount, payType (key paytype),
 * version and accountType strings, none preset.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqPlatformMoney extends BaseRequset {

    /**
     * amount : 0.01
     * paytype : 1
     * version : v1.0
     * accountType : Sandbox
     */

    @SerializedName("user_name")
    public String username;
    public String token;
    public String amount;
    @SerializedName("paytype")
    public String payType;
    public String version;
    public String accountType;

}
