/*
 * Adds a preset platform value and three device fields read from android.os.Build when the object
 * is created, each with a Gson key.
 */
package com.vellalor.sdk.service.net.req;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqSubmitAppInfo extends BaseRequset {

    /**
     * token : 123456
     * platform : 0
     * os_version : 1.1
     * phone_brand : 1.1
     * phone_model : 1.1
     */
    @SerializedName("platform")
    public String platform = "0";
    /**
     * Holds the OS release string under the key os_version, not an app version.
     */
    @SerializedName("os_version")
    public String version = android.os.Build.VERSION.RELEASE;
    @SerializedName("phone_brand")
    public String phoneBrand = android.os.Build.BRAND;
    @SerializedName("phone_model")
    public String phoneModel = Build.MODEL;

}
