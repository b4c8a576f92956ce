/*
 * Verification record read by Gson: a boolean is_verified plus age, birthday, real name, ID card
 * number and sex, all kept as strings.
 */
package com.vellalor.sdk.bean.account;

import com.google.gson.annotations.SerializedName;

public class VerifiedInfoEntity {

    @SerializedName("is_verified")
    public boolean is_verified;
    @SerializedName("age")
    public String age;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("realname")
    public String realname;
    @SerializedName("idcard")
    public String idcard;
    @SerializedName("sex")
    public String sex;

    /**
     * Leaves age out of the output; every other field is printed, with string values in single
     * quotes.
     */
    @Override
    public String toString() {
        return "VerifiedInfoEntity{" +
                "is_verified=" + is_verified +
                ", birthday='" + birthday + '\'' +
                ", realname='" + realname + '\'' +
                ", idcard='" + idcard + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }
}
