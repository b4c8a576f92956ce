/*
 * Adds username, token and type, plus orderId, which Gson writes as orderid.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqOrderInfo extends BaseRequset {
    public String username;
    public String token;
    public String type;
    @SerializedName("orderid")
    public String orderId;
}
