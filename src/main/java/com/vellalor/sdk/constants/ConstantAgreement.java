/*
 * Defines the string keys for the three agreement documents, so every caller uses one spelling.
 */
package com.vellalor.sdk.constants;

/**
 * 使用到的协议
 * */
public class ConstantAgreement {
    public static final String  USER_AGREEMENT = "user_agreement";//用户协议
    public static final String  PRIVACY_AGREEMENT = "privacy_agreement";//隐私协议
    public static final String  ANTI_ADDICTION_AGREEMENT = "anti_addiction_agreement";//防沉迷协议
}
