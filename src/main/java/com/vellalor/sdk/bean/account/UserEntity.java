/*
 * Account record read by Gson: username, sub username, password, token and an offline time held as
 * a long.
 */
package com.vellalor.sdk.bean.account;

import com.google.gson.annotations.SerializedName;

public class UserEntity {
    @SerializedName("username")
    public String username;

    @SerializedName("sub_username")
    public String subUsername;
    @SerializedName("password")
    public String password;
    @SerializedName("token")
    public String token;
    @SerializedName("offline_time")
    public long offlinetime;

}
