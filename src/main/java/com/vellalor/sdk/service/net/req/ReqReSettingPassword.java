/*
 * Adds password, rePassword (Gson key repassword) and checkToken strings to BaseRequset.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqReSettingPassword extends BaseRequset {

    public String password;
    @SerializedName("repassword")
    public String rePassword;
    public String checkToken;
}
