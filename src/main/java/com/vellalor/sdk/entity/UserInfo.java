/*
 * User profile record; Gson maps idcard and realname onto the camel-case fields, and the others
 * match by name.
 */
package com.vellalor.sdk.entity;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    public int id;
    public String username;
    public String nickname;
    public String mobile;
    public String email;

    /**
     * Kept as a String, not a boolean.
     */
    public String isVisitor;

    @SerializedName("idcard")
    public String idCard;

    @SerializedName("realname")
    public String realName;

}
