/*
 * Holds one int setting, read from the JSON key isPayPopup as spelled.
 */
package com.vellalor.sdk.bean.account;

public class PayPopupBean {
    public int isPayPopup;//是否开启充值弹窗功能1开   2关
}
