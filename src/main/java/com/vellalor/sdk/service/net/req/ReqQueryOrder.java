/*
 * Adds a token and an orderId, which Gson writes under orderid.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqQueryOrder extends BaseRequset {
    public String token;
    @SerializedName("orderid")
    public String orderId;
}
