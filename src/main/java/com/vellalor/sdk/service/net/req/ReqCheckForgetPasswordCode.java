/*
 * Adds phone, code and a user id, which Gson names user_id, to BaseRequset.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqCheckForgetPasswordCode extends BaseRequset {
    @SerializedName("user_id")
    public String userId;
    public String phone;
    public String code;
}
