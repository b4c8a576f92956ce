/*
 * Registration fields added to BaseRequset. Username, password, dyChannelId, smsCode and type are
 * set by the caller, device is a preset int, and the OS release, brand and model are taken from
 * android.os.Build at construction. Each field's Gson key is given explicitly, with dy_channel_id
 * and sms_code in snake case.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqUserRegister extends BaseRequset {

    /**
     * username : 123456
     * password : 123456
     * channel : aw
     * device : 1
     * dy_channel_id : aw
     * sms_code : 1.1
     * type : 1.1
     * os_version : 1.1
     * phone_brand : 1.1
     * phone_model : 1.1
     * mac : 1.1
     * imei : 1.1
     */


    @SerializedName("username")
    public String username;
    @SerializedName("password")
    public String password;
    @SerializedName("device")
    public int device = 2;//2为安卓
    @SerializedName("dy_channel_id")
    public String dyChannelId;
    @SerializedName("sms_code")
    public String smsCode;
    @SerializedName("type")
    public String type;
    @SerializedName("os_version")
    public String version = android.os.Build.VERSION.RELEASE;
    @SerializedName("phone_brand")
    public String phoneBrand = android.os.Build.BRAND;
    @SerializedName("phone_model")
    public String phoneModel = android.os.Build.MODEL;


}
