/*
 * Holds one int flag, read from the key isLoginPopup as spelled.
 */
package com.vellalor.sdk.bean.account;

public class LoginPopupBean {
    public int isLoginPopup;
}
