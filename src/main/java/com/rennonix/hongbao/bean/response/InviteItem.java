/*
 * One invited user's row: name, registration time as a string, and role level parsed as an int.
 */
package com.rennonix.hongbao.bean.response;

import com.google.gson.annotations.SerializedName;

public class InviteItem {

    @SerializedName("user_name")
    public String userName;

    @SerializedName("reg_time")
    public String regTime;

    @SerializedName("role_level")
    public int roleLevel;

}
