/*
 * SDK update response; the download location arrives under the JSON key filename.
 */
package com.vellalor.sdk.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateSDKEntity {

    @SerializedName(value = "filename")
    public String url;

    @SerializedName(value = "status")
    public boolean status;

}
