/*
 * Three text fields, read by Gson from user_agreement, privacy_agreement and preventing.
 */
package com.vellalor.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class PrivacyPolicyBean {

    @SerializedName("user_agreement")
    public String userAgreement;
    @SerializedName("privacy_agreement")
    public String privacyAgreement;
    @SerializedName("preventing")
    public String preventing;
}
