/*
 * Adds username, typeId (Gson key type_id), a preset int device, and device details read from
 * android.os.Build at construction.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqThirdLogin extends BaseRequset {

    /**
     * username : qq_id
     * device : ${device}  // 2为安卓 1为IOS
     * os_version : 1.1
     * phone_brand : 1.1
     * phone_model : ${phone_model}
     */

    @SerializedName("username")
    public String username;
    /**
     * This field is an int, so it is written as a number, unlike the string device field in
     * ReqToken.
     */
    @SerializedName("device")
    public int device = 2; // 2为安卓 1为IOS
    @SerializedName("os_version")
    public String version = android.os.Build.VERSION.RELEASE;
    @SerializedName("phone_brand")
    public String phoneBrand = android.os.Build.BRAND;
    @SerializedName("phone_model")
    public String phoneModel = android.os.Build.MODEL;
    @SerializedName("type_id")
    public String typeId;
}
