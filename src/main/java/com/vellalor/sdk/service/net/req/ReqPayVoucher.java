/*
 * Holds a token and a money amount, each under its own JSON key through Gson's SerializedName.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqPayVoucher extends BaseRequset {
    /**
     * token : 123456
     * money : 10.0
     */

    @SerializedName("token")
    public String token;
    /**
     * The amount is a String, so Gson writes it as a JSON string such as "10.0", not a number.
     */
    @SerializedName("money")
    public String money;
}
