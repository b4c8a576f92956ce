/*
 * Login result callback; QILINSDK reports successful channel logins through onLoginSuccess.
 */
package com.ql.sdk.listener;

public interface OnLoginCallback {
    void onLoginSuccess(LoginResultParam loginResultParam);

    void onLoginFailure(int type, String error);
}
