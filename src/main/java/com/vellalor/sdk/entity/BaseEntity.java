/*
 * Response envelope parsed from JSON by Gson, whose @SerializedName keys map the wire names, and
 * also marked so Jackson skips unknown properties; data stays an untyped Object for the caller to
 * convert.
 */
package com.vellalor.sdk.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseEntity {

    @SerializedName(value = "code")
    public int code;

    @SerializedName(value = "msg")
    public String msg;


    @SerializedName(value = "data")
    public Object data;

    /**
     * Filled from the JSON key is_login, not from the field name.
     */
    @SerializedName(value = "is_login")
    public boolean islogin;

    @SerializedName(value = "content")
    public String content;
    public int offset;
    public int total;
    @SerializedName(value = "time")
    public String time;

    @SerializedName(value = "isLoginPopup")
    public int isLoginPopup;

    @SerializedName(value = "isPayPopup")
    public int isPayPopup;

}
