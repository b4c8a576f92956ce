/*
 * Wraps the list under the key user; each entry holds an id and a username.
 */
package com.vellalor.sdk.bean.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListEntity {
    @SerializedName("user")
    public List<UserNumberEntity> userEntity;
}
