/*
 * Adds token and username plus the old, new and repeated passwords, whose Gson keys are
 * oldpassword, password and repassword.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqUpdatePassword extends BaseRequset {
    public String token;
    public String username;
    @SerializedName("oldpassword")
    public String oldPassword;
    @SerializedName("password")
    public String newPassword;
    @SerializedName("repassword")
    public String rePassword;
}
